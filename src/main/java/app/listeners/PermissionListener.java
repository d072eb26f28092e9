/*
 * Handles the share screen's multi-permission request through Dexter. When every permission is
 * granted it opens the main screen; otherwise it shows a short toast and stays.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.bellanix.enterprize.bodyshapeditor.Activity.ShareImage_Activity;
import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {

    public final ShareImage_Activity activity;

    public PermissionListener(ShareImage_Activity activity){

        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
            // above it are closed instead of a second copy being stacked.
            activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        } else {
            Toast.makeText(activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request straight away, so no rationale is shown first.
        token.continuePermissionRequest();
    }
}
