/*
 * Handles the answer to the album screen's storage permission check. On a full grant it refreshes
 * the saved-image list and puts it in order; once the screen's grid exists, it also switches
 * between the grid and the empty text and refreshes the adapter. On any refusal it only shows a
 * toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.settings.AppConfig;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Collections;
import java.util.List;

public class AlbumPermissionListener implements MultiplePermissionsListener {

    public final My_AlbumImage activity;

    public AlbumPermissionListener(My_AlbumImage activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // This runs before the sort, so the sort orders the list that it leaves in
            // AppConfig.savedImagePaths.
            My_AlbumImage.refreshImages(activity);
            // Newest first, as onCreate orders the list.
            Collections.sort(AppConfig.savedImagePaths);
            // Paths are compared as strings: img_1000, img_4000 and img_2000 sort to 1000, 2000,
            // 4000, and reversing gives 4000, 2000, 1000.
            Collections.reverse(AppConfig.savedImagePaths);
            // A grant answered during onCreate comes before the grid exists; onCreate then shows
            // the list itself.
            if (activity.albumAdapter != null) {
                boolean empty = AppConfig.savedImagePaths.isEmpty();
                activity.albumGrid.setVisibility(empty ? View.GONE : View.VISIBLE);
                activity.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                activity.albumAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing a rationale first.
        token.continuePermissionRequest();
    }
}
