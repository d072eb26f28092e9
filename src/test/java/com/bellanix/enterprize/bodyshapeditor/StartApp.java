/*
 * Runs the app's launch path once and records the screen it ends on. The qualifiers set a 360 by
 * 640 dp screen at xhdpi for the layout. The splash's permission callback is called with a grant
 * and the main looper is moved 4300 ms. The intent the splash started is then used to build the
 * next activity by class name.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.appdata.HomeSplash;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the Android host. The Application comes from the
 * manifest, HomeSplash is launched, the storage permission is granted as a user would, the clock
 * moves past the splash, and the activity it starts is launched, printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        HomeSplash splash = Robolectric.buildActivity(HomeSplash.class).setup().get();
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // 0 is PackageManager.PERMISSION_GRANTED; the shadow grant comes first, so later
        // permission checks pass as well.
        splash.onRequestPermissionsResult(100, new String[]{permission}, new int[]{0});
        // 4300 ms is past the splash delay, which the home tests place between 4200 and 4400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Lets posted layout and loading work run before the decor view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory and made absolute, so the printed location
        // is unambiguous.
        File out = new File("target/start/" + type.getSimpleName() + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("On screen: " + type.getName());
        System.out.println("Screenshot: " + out);
    }
}
