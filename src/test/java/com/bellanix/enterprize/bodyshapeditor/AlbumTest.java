/*
 * Robolectric tests of the album screen against a real folder in external storage. They cover
 * listing order and filtering, the empty state, the permission denial and late-grant paths, the
 * full-screen viewer, deletion with confirmation, and sharing. Before each test, two noise JPEGs
 * and one 100-byte file are written. Most tests build the screen through album(), which grants
 * storage first so the Dexter check passes at once.
 */
package com.bellanix.enterprize.bodyshapeditor;

import static com.bellanix.enterprize.bodyshapeditor.TestSupport.idle;
import static com.bellanix.enterprize.bodyshapeditor.TestSupport.noise;
import static com.bellanix.enterprize.bodyshapeditor.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.settings.AppConfig;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.bumptech.glide.Glide;
import com.dexy.enterprize.bodyshapeditor.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    File folder;
    File older;
    File newer;

    @Before
    public void saveImages() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), "Perfect Body Editor");
        // At 60 by 60 this is the only square picture, which the viewer test relies on.
        older = writeJpeg(new File(folder, "img_1000.jpg"), noise(60, 60));
        newer = writeJpeg(new File(folder, "img_2000.jpg"), noise(60, 40));
        // This file is only 100 bytes long; the listing test expects just two entries, so this
        // file is left out.
        try (FileOutputStream tiny = new FileOutputStream(new File(folder, "img_3000.jpg"))) {
            tiny.write(new byte[100]);
        }
    }

    @After
    public void tearDown() {
        // Glide is a process-wide singleton, and tearing it down keeps one test's loads from
        // reaching the next.
        Glide.tearDown();
    }

    static My_AlbumImage album() {
        TestSupport.grantStorage();
        My_AlbumImage album = Robolectric.buildActivity(My_AlbumImage.class).setup().get();
        // Lets queued work finish before the screen is inspected.
        idle();
        return album;
    }

    static View thumbnail(My_AlbumImage album, int position) {
        // findViewHolderForAdapterPosition returns null, so this line throws, when the item at
        // that position has not been laid out.
        return album.albumGrid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgAlbumList);
    }

    @Test
    public void listsLargeImagesNewestFirst() {
        My_AlbumImage album = album();
        // The expected order puts img_2000 before img_1000.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), AppConfig.savedImagePaths);
        assertEquals(2, album.albumGrid.getChildCount());
        assertEquals(View.GONE, album.emptyText.getVisibility());
    }

    @Test
    public void emptyFolderShowsEmptyText() {
        for (File file : folder.listFiles()) {
            file.delete();
        }
        My_AlbumImage album = album();
        assertEquals(View.VISIBLE, album.emptyText.getVisibility());
        assertEquals(View.GONE, album.albumGrid.getVisibility());
    }

    @Test
    public void denialToastsAndGrantListsTheFolderAgain() throws Exception {
        // -1 is PackageManager.PERMISSION_DENIED, so this screen's request is refused for both
        // permissions.
        answerStorageRequest(Robolectric.buildActivity(My_AlbumImage.class).setup().get(), -1);
        assertEquals("Permissions are not granted!", ShadowToast.getTextOfLatestToast());

        // This screen is built without granting storage, so its check again starts a Dexter
        // request that waits for an answer.
        My_AlbumImage album = Robolectric.buildActivity(My_AlbumImage.class).setup().get();
        // Saved after the screen listed the folder: only the grant's own listing can show it.
        File added = writeJpeg(new File(folder, "img_4000.jpg"), noise(50, 50));
        TestSupport.grantStorage();
        // 0 is PackageManager.PERMISSION_GRANTED.
        answerStorageRequest(album, 0);
        // img_4000 sorts first, ahead of img_2000 and img_1000.
        assertEquals(Arrays.asList(added.getPath(), newer.getPath(), older.getPath()), AppConfig.savedImagePaths);
        assertEquals(View.VISIBLE, album.albumGrid.getVisibility());
        assertEquals(View.GONE, album.emptyText.getVisibility());
        assertEquals(3, album.albumGrid.getChildCount());
    }

    /** Answers the storage request that the album's Dexter check started with result for both. */
    static void answerStorageRequest(My_AlbumImage album, int result) {
        idle();
        // Dexter asks through a DexterActivity that the album starts, and its intent is read back
        // from the shadow.
        Intent ask = shadowOf(album).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Both storage permissions receive the same result code.
        dexter.onRequestPermissionsResult(42, new String[]{TestSupport.READ, TestSupport.WRITE}, new int[]{result, result});
        idle();
    }

    @Test
    public void tapOpensThePictureFullScreen() throws Exception {
        My_AlbumImage album = album();
        // Position 1 holds img_1000 under the newest-first order.
        thumbnail(album, 1).performClick();
        assertTrue(album.fullScreenDialog.isShowing());
        assertEquals(1, album.selectedIndex);
        PhotoView photo = album.fullScreenDialog.findViewById(R.id.imgDisplay1);
        // The picture loads asynchronously, so the test idles until a drawable appears, with a
        // limit of 10_000 passed to idleUntil.
        assertTrue(TestSupport.idleUntil(() -> photo.getDrawable() != null, 10_000));
        // The square picture is img_1000.jpg.
        assertEquals(photo.getDrawable().getIntrinsicWidth(), photo.getDrawable().getIntrinsicHeight());
        album.closeButton.performClick();
        assertFalse(album.fullScreenDialog.isShowing());
    }

    @Test
    public void deleteAfterConfirmationRemovesFileAndItem() {
        My_AlbumImage album = album();
        // Position 0 holds img_2000, the file expected to be deleted.
        thumbnail(album, 0).performClick();
        album.deleteButton.performClick();
        assertTrue(album.deleteDialog.isShowing());
        // Pressing the dialog's cvDelete view confirms the deletion.
        album.deleteDialog.findViewById(R.id.cvDelete).performClick();
        idle();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older.getPath()), AppConfig.savedImagePaths);
        assertEquals(1, album.albumAdapter.getItemCount());
        assertFalse(album.deleteDialog.isShowing());
        // Confirming closes both the confirmation dialog and the viewer.
        assertFalse(album.fullScreenDialog.isShowing());
    }

    /** One test: FileProvider keeps its roots in a static cache, which outlives a test's storage folder. */
    @Test
    public void sharingSendsTheSelectedPicture() {
        My_AlbumImage album = album();
        thumbnail(album, 1).performClick();
        album.shareButton.performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picture's URI sits in the EXTRA_STREAM of the intent that the chooser wraps.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // This is a content URI from the app's FileProvider authority, not a file path.
        assertEquals("com.dexy.enterprize.bodyshapeditor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("img_1000.jpg"));

        // With no such package installed, the button only shows a toast.
        album.whatsAppButton.performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager lets the second click go ahead.
        shadowOf(album.getPackageManager()).installPackage(whatsApp);
        album.whatsAppButton.performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The direct share carries the same URI as the chooser did.
        assertEquals(stream, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
