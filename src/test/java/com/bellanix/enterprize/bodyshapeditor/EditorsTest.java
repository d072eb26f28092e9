/*
 * Drives the editor screens on a fixed 200 by 300 noise picture placed in SharedImage.bitmap.
 * open() starts an editor after enabling GL ES 2 and moves the clock on. draw() renders a view to
 * a bitmap so that pixels can be compared before and after a gesture, and withSticker() brings the
 * six-pack tests to a state with one sticker placed. The tests check marker drags against filter
 * centres and seek bars against filter radius and scale. They also cover the manual tutorial's
 * first-visit rule and that OK or Done return RESULT_OK with the edited picture in
 * SharedImage.bitmap.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static com.bellanix.enterprize.bodyshapeditor.TestSupport.drag;
import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.filter.bulge.SharedImage;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Breast_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_Manual_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_SixPack_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.Hip_Edit_Activity;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    /**
     * Created once and shared by every test; open() puts this same object into SharedImage.bitmap,
     * so the hip test can compare the shown picture with it.
     */
    static final Bitmap PICTURE = TestSupport.noise(200, 300);

    @After
    public void tearDown() {
        // manualPart is static and some tests change it, so it goes back to 0 before the next
        // test; Glide's singleton is torn down for the same reason.
        Edit_Activity.manualPart = 0;
        Glide.tearDown();
    }

    /** Opens an editor on PICTURE and lets its delayed sizing and the next layout pass run. */
    static <T extends Activity> T open(Class<T> type) {
        // Must run before the activity is built, for the check described on enableGles2.
        TestSupport.enableGles2();
        SharedImage.bitmap = PICTURE;
        T activity = Robolectric.buildActivity(type).setup().get();
        idleFor(600);
        return activity;
    }

    static Bitmap draw(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int centre(Bitmap b) {
        // Integer division picks the middle pixel, e.g. (100, 150) for a 200 by 300 bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void hipsShowPictureAndBulgeAtDraggedMarker() {
        Hip_Edit_Activity hip = open(Hip_Edit_Activity.class);
        Bitmap shown = ((BitmapDrawable) hip.originalImage.getDrawable()).getBitmap();
        // The picture is scaled to fit the layout, so it fills at least one of its sides, and it
        // must equal a filtered scale of PICTURE pixel for pixel.
        assertTrue(shown.getWidth() == hip.mainLayout.getWidth() || shown.getHeight() == hip.mainLayout.getHeight());
        assertTrue(Bitmap.createScaledBitmap(PICTURE, shown.getWidth(), shown.getHeight(), true).sameAs(shown));
        assertEquals(shown.getWidth(), hip.gpuImageView.getWidth());
        assertEquals(shown.getHeight(), hip.gpuImageView.getHeight());

        float x = hip.leftPosition.getX(), y = hip.leftPosition.getY();
        // Touch coordinates are in the marker's own frame, so a drag from (0, 0) to (25, 15) must
        // move it by exactly that much.
        drag(hip.leftPosition, 0, 0, 25, 15);
        assertEquals(x + 25, hip.leftPosition.getX(), 0.01f);
        assertEquals(y + 15, hip.leftPosition.getY(), 0.01f);
        hip.pickPosLayout.performClick(); // its 100 ms follow-up task is never run: capture() blocks here
        // The expected centre adds fixed offsets of 60 and 100 to the marker position and divides
        // by the shown size; e.g. a marker at x 40 in a 200-wide picture, dragged 25, gives (40 +
        // 25 + 60) / 200 = 0.625.
        assertEquals((x + 25 + 60) / shown.getWidth(), hip.filter.center.x, 1e-5f);
        assertEquals((y + 15 + 100) / shown.getHeight(), hip.filter.center.y, 1e-5f);
    }

    @Test
    public void hipBarsSetRadiusAndScaleOfTheBulge() {
        Hip_Edit_Activity hip = open(Hip_Edit_Activity.class);
        assertEquals(0.2f, hip.filter.radius, 1e-6f); // start position: radius 10 of 30
        assertEquals(0.0f, hip.filter.scale, 1e-6f); // scale 30 of 60
        hip.radiusSeek.setProgress(0);
        hip.scaleSeek.setProgress(0);
        // Seek bar values reach the filter on the pick click, so the click follows setProgress;
        // progress 0 on both bars must give radius 0.1 and scale -0.3.
        hip.pickPosLayout.performClick();
        assertEquals(0.1f, hip.filter.radius, 1e-6f);
        assertEquals(-0.3f, hip.filter.scale, 1e-6f);
    }

    @Test
    public void breastCircleDragsAndBulgeFollowsIt() {
        Edit_Breast_Activity breast = open(Edit_Breast_Activity.class);
        assertEquals(2, breast.mainFrame.getChildCount());
        float x = breast.firstCircle.getposx(), y = breast.firstCircle.getposy();
        float x2 = breast.secondCircle.getposx();
        // Through the frame: the second circle, on top, must pass on a touch that is not on it.
        drag(breast.mainFrame, x, y, x + 30, y + 20);
        assertEquals(x + 30, breast.firstCircle.getposx(), 0.01f);
        assertEquals(y + 20, breast.firstCircle.getposy(), 0.01f);
        assertEquals(x2, breast.secondCircle.getposx(), 0.01f);
        breast.pickPositionLayout.performClick();
        // Unlike the hip screen, the centre here is the circle position divided by the GPU view's
        // size, with no offset; e.g. x 130 in a 260-wide view gives 0.5.
        assertEquals((x + 30) / breast.gpuImageView.getWidth(), breast.breastFilter.center.x, 1e-5f);
        assertEquals((y + 20) / breast.gpuImageView.getHeight(), breast.breastFilter.center.y, 1e-5f);
    }

    @Test
    public void tutorialShowsOnlyOnFirstVisitOfEachPart() {
        // Set explicitly so that the test starts on part 0 whatever ran before.
        Edit_Activity.manualPart = 0;
        Edit_Manual_Activity manual = open(Edit_Manual_Activity.class);
        assertEquals(View.VISIBLE, manual.tutorialLayout.getVisibility());
        // Calls the video's completion listener directly, as the end of playback would.
        shadowOf(manual.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, manual.tutorialLayout.getVisibility());
        // A new screen for the same part keeps the tutorial hidden, so the first visit is
        // remembered beyond one activity instance.
        assertEquals(View.GONE, open(Edit_Manual_Activity.class).tutorialLayout.getVisibility());
        Edit_Activity.manualPart = 1; // legs keep their own first visit
        assertEquals(View.VISIBLE, open(Edit_Manual_Activity.class).tutorialLayout.getVisibility());
    }

    @Test
    public void manualDragReshapesAndOkReturnsCapture() {
        Edit_Manual_Activity manual = open(Edit_Manual_Activity.class);
        // Gestures go to the first child of saveLayout, while pixels are read from the whole
        // layout.
        View overlay = manual.saveLayout.getChildAt(0);
        Bitmap before = draw(manual.saveLayout);
        int cx = overlay.getWidth() / 2, cy = overlay.getHeight() / 2;
        drag(overlay, cx, cy, cx + 20, cy);
        Bitmap after = draw(manual.saveLayout);
        // A pixel 10 to the right of the drag start must change while the corner pixel (1, 1)
        // stays the same, so the reshaping stays local to the drag.
        assertNotEquals(before.getPixel(cx + 10, cy), after.getPixel(cx + 10, cy));
        assertEquals(before.getPixel(1, 1), after.getPixel(1, 1));

        manual.okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());
        assertTrue(manual.isFinishing());
        // The returned picture must have saveLayout's on-screen size and carry the reshaped
        // pixels.
        assertEquals(manual.saveLayout.getWidth(), SharedImage.bitmap.getWidth());
        assertEquals(manual.saveLayout.getHeight(), SharedImage.bitmap.getHeight());
        assertEquals(after.getPixel(cx + 10, cy), SharedImage.bitmap.getPixel(cx + 10, cy));
        // The finished screen's views leave the window; the returned picture must outlive them.
        manual.getWindowManager().removeViewImmediate(manual.getWindow().getDecorView());
        assertFalse(SharedImage.bitmap.isRecycled());
    }

    /** Opens the six-pack screen, shows the list and taps its first pack. */
    static Edit_SixPack_Activity withSticker(int[] bareCentre) {
        Edit_SixPack_Activity six = open(Edit_SixPack_Activity.class);
        six.stickersButton.performClick();
        idleFor(100);
        bareCentre[0] = centre(draw(six.saveLayout));
        // Three packs are expected in the list; clicking the first child picks the first pack.
        assertEquals(3, six.packsList.getChildCount());
        six.packsList.getChildAt(0).performClick();
        // Lets the work posted by the click run before the caller inspects the sticker.
        idleFor(100);
        return six;
    }

    @Test
    public void tappedPackAddsStickerAndDoneReturnsIt() {
        int[] bare = new int[1];
        Edit_SixPack_Activity six = withSticker(bare);
        assertNotNull(six.currentSticker);
        assertEquals(1, six.mainFrame.getChildCount());
        six.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(six).getResultCode());
        assertEquals(six.bitmap.getWidth(), SharedImage.bitmap.getWidth());
        assertEquals(six.bitmap.getHeight(), SharedImage.bitmap.getHeight());
        // A changed centre pixel shows that the sticker is part of the returned bitmap and not
        // only of the screen.
        assertNotEquals(bare[0], centre(SharedImage.bitmap));
    }

    @Test
    public void alphaBarMakesStickerClear() {
        int[] bare = new int[1];
        Edit_SixPack_Activity six = withSticker(bare);
        assertNotEquals(bare[0], centre(draw(six.saveLayout)));
        // At progress 100 the centre must match the bare picture again, so the sticker is fully
        // clear at that value.
        six.alphaSeek.setProgress(100);
        assertEquals(bare[0], centre(draw(six.saveLayout)));
    }

    @Test
    public void sixPackBackClosesListFirst() {
        Edit_SixPack_Activity six = open(Edit_SixPack_Activity.class);
        six.stickersButton.performClick();
        // The first back only closes the open pack list; the second finishes the screen.
        six.onBackPressed();
        assertEquals(View.GONE, six.packsList.getVisibility());
        assertFalse(six.isFinishing());
        six.onBackPressed();
        assertTrue(six.isFinishing());
    }
}
