/*
 * Tests the splash and home screens through Robolectric shadows. home() grants storage, starts
 * MainActivity and drains the looper. nextStarted() takes the next intent an activity started and
 * returns its class name, or null when none is queued. The tests cover the splash delay with and
 * without the permission, and the gallery pick that leads to crop. They also cover the album
 * card's ad dialog, the privacy page and the three-button exit dialog.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idle;
import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.filter.bulge.SharedImage;
import app.settings.AppConfig;

import com.bellanix.enterprize.bodyshapeditor.Activity.CropImage_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.bellanix.enterprize.bodyshapeditor.appdata.HomeSplash;
import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.bellanix.enterprize.bodyshapeditor.appdata.WebActivity;
import com.dexy.enterprize.bodyshapeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static MainActivity home() {
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started activity.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashWithPermissionOpensHomeAfterTheSplash() {
        TestSupport.grantStorage();
        HomeSplash splash = Robolectric.buildActivity(HomeSplash.class).setup().get();
        idleFor(4200);
        // At 4200 ms nothing has started yet and by 4400 ms MainActivity has, so the splash delay
        // falls between the two.
        assertNull(nextStarted(splash));
        idleFor(200);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDeniedShowsToastAndGoesHome() {
        HomeSplash splash = Robolectric.buildActivity(HomeSplash.class).setup().get();
        // Without grantStorage the splash has to ask, and WRITE must be the first permission it
        // requests.
        assertEquals(TestSupport.WRITE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any intent already queued, so the later check sees only what follows the denial.
        shadowOf(splash).getNextStartedActivity();
        // Request code 100 with result -1, PackageManager.PERMISSION_DENIED, is the user refusing.
        splash.onRequestPermissionsResult(100, new String[]{TestSupport.WRITE}, new int[]{-1});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryPickGoesToCropWithThePickedImage() {
        MainActivity main = home();
        main.galleryCard.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds the pick result back as the gallery would, carrying a content URI.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(CropImage_Activity.class.getName(), nextStarted(main));
        // The crop screen reads its input from the static SharedImage.uri, so the picked URI must
        // land there.
        assertEquals(picked, SharedImage.uri);
    }

    @Test
    public void albumCardShowsAdDialogThenOpensAlbumOnNoFill() {
        MainActivity main = home();
        main.albumCard.performClick();
        assertTrue(main.adDialog.isShowing());
        // Draining the looper lets the dialog close and the album screen start.
        idle();
        assertFalse(main.adDialog.isShowing());
        assertEquals(My_AlbumImage.class.getName(), nextStarted(main));
    }

    @Test
    public void privacyShowsThePolicy() {
        MainActivity main = home();
        main.privacyButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // Building the web screen from the started intent alone shows that the intent carries what
        // the policy page needs.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(AppConfig.PRIVACY_POLICY_URL, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = home();
        main.onBackPressed();
        Dialog dialog = main.exitDialog;
        assertTrue(dialog.isShowing());
        // "No" closes the dialog and keeps the home screen open.
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back shows the dialog again, read afresh from exitDialog; "rate now" must start
        // a view intent whose URI ends with the app's id parameter.
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.exit_ratenow).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("id=com.dexy.enterprize.bodyshapeditor"));

        // "Yes" closes the dialog and finishes the home screen.
        main.exitDialog.findViewById(R.id.exit_yes).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
