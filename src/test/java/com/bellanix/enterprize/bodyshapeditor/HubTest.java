/*
 * Tests the editing hub, Edit_Activity, which reads its picture from SharedImage.bitmap. hub()
 * sets that picture, starts the hub and moves the clock 500 ms so that posted and delayed work can
 * run; shown() takes the bitmap its image view displays. The tests check that Done saves a JPEG
 * and opens the share screen, and that an editor's result is redrawn only on RESULT_OK. They also
 * check that each button starts its editor for result with the hub's request code and sets the
 * static manualPart, and that the share screen shows the saved file and returns home.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idle;
import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import app.filter.bulge.SharedImage;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Breast_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Manual_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_SixPack_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Hip_Edit_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;
import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {

    static Edit_Activity hub(Bitmap picture) {
        SharedImage.bitmap = picture;
        Edit_Activity hub = Robolectric.buildActivity(Edit_Activity.class).setup().get();
        idleFor(500);
        return hub;
    }

    static Bitmap shown(Edit_Activity hub) {
        // The cast assumes the displayed drawable is a BitmapDrawable and throws
        // ClassCastException otherwise.
        return ((BitmapDrawable) hub.originalImage.getDrawable()).getBitmap();
    }

    @Test
    public void doneSavesJpegAndOpensShare() {
        Edit_Activity hub = hub(TestSupport.noise(200, 100));
        hub.doneIcon.performClick();
        assertTrue(hub.adDialog.isShowing());
        // The ad dialog comes first; once the looper is drained it must be gone and the share
        // screen started.
        idle();
        assertFalse(hub.adDialog.isShowing());
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShareImage_Activity.class.getName(), next.getComponent().getClassName());
        // The saved file's path comes in the "path" extra; the file must sit in a fixed folder
        // under external storage, be named img_ with digits and a .jpg ending, and not be empty.
        File saved = new File(next.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Perfect Body Editor"), saved.getParentFile());
        assertTrue(saved.getName().matches("img_\\d+\\.jpg"));
        assertTrue(saved.length() > 0);
        assertEquals("Image Saved in Perfect Body Editor", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorResultRedrawsOnlyOnOk() {
        Edit_Activity hub = hub(TestSupport.noise(200, 100));
        Bitmap before = shown(hub);
        // The 200 by 100 picture is wider than tall, so it fills the layout's width.
        assertEquals(hub.topLayout.getWidth(), before.getWidth());
        // A 50 by 100 picture is taller than wide, so after a redraw it fills the height instead,
        // which makes a redraw easy to tell apart.
        SharedImage.bitmap = TestSupport.noise(50, 100);
        // A cancelled result must leave the displayed bitmap unchanged.
        hub.onActivityResult(hub.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(before, shown(hub));
        hub.onActivityResult(hub.requestCode, Activity.RESULT_OK, null);
        assertEquals(hub.topLayout.getHeight(), shown(hub).getHeight());
        // After OK the hub displays the same bitmap that SharedImage.bitmap holds.
        assertEquals(SharedImage.bitmap, shown(hub));
    }

    static void assertOpens(Edit_Activity hub, View button, Class<?> editor) {
        button.performClick();
        // Takes the next queued for-result start, so successive calls each check the intent from
        // their own click.
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(editor.getName(), started.intent.getComponent().getClassName());
        assertEquals(hub.requestCode, started.requestCode);
    }

    @Test
    public void buttonsOpenTheirEditorsForResult() {
        Edit_Activity hub = hub(TestSupport.noise(200, 100));
        assertOpens(hub, hub.hipsButton, Hip_Edit_Activity.class);
        assertOpens(hub, hub.breastButton, Edit_Breast_Activity.class);
        assertOpens(hub, hub.sixPackButton, Edit_SixPack_Activity.class);
        assertOpens(hub, hub.legsButton, Edit_Manual_Activity.class);
        // Legs and manual open the same editor and differ only in manualPart, 1 for legs and 0 for
        // manual; checking legs first shows that the manual button resets the value.
        assertEquals(1, Edit_Activity.manualPart);
        assertOpens(hub, hub.manualButton, Edit_Manual_Activity.class);
        assertEquals(0, Edit_Activity.manualPart);
    }

    @Test
    public void shareShowsSavedPictureAndGoesHome() throws Exception {
        TestSupport.grantStorage();
        // An 80 by 60 JPEG is written to the folder the hub saves into, and its path is passed as
        // the "path" extra.
        File saved = TestSupport.writeJpeg(new File(Environment.getExternalStorageDirectory(), "Perfect Body Editor/img_1.jpg"), TestSupport.noise(80, 60));
        Intent intent = new Intent().putExtra("path", saved.getPath());
        ShareImage_Activity share = Robolectric.buildActivity(ShareImage_Activity.class, intent).setup().get();
        idle();
        // A width of 80 shows that the file is displayed at its own size.
        assertEquals(80, ((BitmapDrawable) share.shareImageView.getDrawable()).getBitmap().getWidth());

        share.albumButton.performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The album button and back both go home with FLAG_ACTIVITY_CLEAR_TOP; back is also
        // checked to finish the screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        share.onBackPressed();
        home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }
}
