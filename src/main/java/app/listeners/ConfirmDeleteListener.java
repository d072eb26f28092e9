/*
 * Deletes the album image at a fixed position once the user confirms, then updates the shared path
 * list, the list UI and the media index.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.settings.AppConfig;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;

import java.io.File;

public class ConfirmDeleteListener implements View.OnClickListener {

    public final My_AlbumImage activity;
    public final int position;

    public ConfirmDeleteListener(My_AlbumImage activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        File file = new File(AppConfig.savedImagePaths.get(position));

        // When the file is missing, the list and adapter stay unchanged and only the dialogs
        // close.
        if (file.exists()) {
            file.delete();
            AppConfig.savedImagePaths.remove(position);
            activity.albumAdapter.notifyItemRemoved(position);
            // Rows from the removed position onward are rebound so they reflect their shifted
            // positions.
            activity.albumAdapter.notifyItemRangeChanged(position, AppConfig.savedImagePaths.size());
            if (AppConfig.savedImagePaths.size() <= 0) {
                activity.emptyText.setVisibility(View.VISIBLE);
            }
            // Asks the media scanner to refresh its entry for the deleted path.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        }

        activity.deleteDialog.dismiss();
        activity.fullScreenDialog.dismiss();
    }
}
