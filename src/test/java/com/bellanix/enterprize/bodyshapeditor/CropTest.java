/*
 * Tests the crop screen. crop() writes a 200 by 100 noise PNG to the app cache and puts its file
 * URI in SharedImage.uri, where the screen reads it. It then starts CropImage_Activity and waits
 * until the crop view has a cropped image. One test drags the crop window's corner and checks that
 * save hands a half-size bitmap to Edit_Activity through SharedImage.bitmap and closes the screen;
 * the other checks that back closes it.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;

import app.filter.bulge.SharedImage;

import com.bellanix.enterprize.bodyshapeditor.Activity.CropImage_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Activity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    static CropImage_Activity crop() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            TestSupport.noise(200, 100).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedImage.uri = Uri.fromFile(picture);
        CropImage_Activity crop = Robolectric.buildActivity(CropImage_Activity.class).setup().get();
        // Polls with a 10 second wall-clock limit because the cropped image may not exist right
        // after setup; idleUntil keeps draining the main looper while it waits.
        assertTrue(TestSupport.idleUntil(() -> crop.cropView.getCroppedImage() != null, 10_000));
        return crop;
    }

    @Test
    public void draggedWindowIsCroppedAndHandedToTheHub() throws Exception {
        CropImage_Activity crop = crop();
        // Before any drag the window covers the whole picture, so the crop has the full 200 pixel
        // width.
        assertEquals(200, crop.cropView.getCroppedImage().getWidth());
        // The picture is fitted and centred in the view; drag its bottom-right corner to its middle.
        float scale = Math.min(crop.cropView.getWidth() / 200f, crop.cropView.getHeight() / 100f);
        float left = (crop.cropView.getWidth() - 200 * scale) / 2;
        float top = (crop.cropView.getHeight() - 100 * scale) / 2;
        // For a 400 by 400 view: scale = min(2, 4) = 2, left = 0, top = (400 - 200) / 2 = 100, so
        // the drag runs from (399, 299) to (200, 200); the -1 keeps the first touch on the
        // picture's last pixel.
        TestSupport.drag(crop.cropView, left + 200 * scale - 1, top + 100 * scale - 1, left + 100 * scale, top + 50 * scale);
        crop.saveIcon.performClick();
        assertEquals(Edit_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // Save must start the hub, leave a 100 by 50 crop in SharedImage.bitmap and finish; the
        // tolerance of one pixel allows for rounding of the window edges.
        assertEquals(100, SharedImage.bitmap.getWidth(), 1);
        assertEquals(50, SharedImage.bitmap.getHeight(), 1);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        CropImage_Activity crop = crop();
        crop.backIcon.performClick();
        assertTrue(crop.isFinishing());
    }
}
