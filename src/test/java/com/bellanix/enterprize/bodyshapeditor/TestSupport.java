/*
 * Holds the static helpers the tests share: storage permission grants, a reported GL ES version,
 * main-looper idling, seeded noise bitmaps, JPEG writing and synthetic drags. They act on
 * Robolectric's application and main looper, so they are called from tests running under
 * Robolectric.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tests. */
final class TestSupport {
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private TestSupport() {
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
    }

    /** GPUImageView refuses to start unless the device reports OpenGL ES 2. */
    static void enableGles2() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x20000 reads as 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf(am).setDeviceConfigurationInfo(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until cond holds or timeoutMs passes (background threads keep running). */
    static boolean idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        // The limit is wall-clock time, not looper time, because the awaited work may run on other
        // threads.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            // The 10 ms sleep gives those threads time between checks.
            Thread.sleep(10);
        }
        // One last drain and check after the limit, so work that finished during the final sleep
        // still counts.
        idle();
        return cond.getAsBoolean();
    }

    /** A picture of random pixels, so that its JPEG is well over 2 KB. */
    static Bitmap noise(int width, int height) {
        // The seed depends only on the size, so a given size gives the same pixels on every run;
        // e.g. 200 by 100 seeds 6300.
        Random random = new Random(width * 31L + height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The top byte forces full opacity and the low 24 bits take a random colour.
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
            }
        }
        return bitmap;
    }

    static File writeJpeg(File file, Bitmap bitmap) throws Exception {
        // The folder is made first so that the stream can open; the picture is then written as
        // JPEG at quality 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A one-finger drag on view from (x0, y0) to (x1, y1), in view coordinates. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // All events share the down time t; the moves follow 10 ms apart and the up comes at t +
        // 60.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            float f = i / 4f;
            // Four equal steps; e.g. a drag from (0, 0) to (25, 15) passes (6.25, 3.75), (12.5,
            // 7.5), (18.75, 11.25) and (25, 15).
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
