/*
 * Opens the system share chooser for the album image at the activity's selected index, attaching
 * it as a FileProvider content URI with a text caption.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.settings.AppConfig;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

import java.io.File;

public class ShareImageListener implements View.OnClickListener {

    public final ImageViewHolder owner;

    public ShareImageListener(ImageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as an out-of-range index or a bad path, is only logged, and no chooser
        // opens.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Perfect Body Editor" + "\nCreated By : " + owner.activity.getResources().getString(R.string.app_link));

            // The authority must match the app's declared provider, and the file must lie under
            // its configured paths, or getUriForFile throws.
            Uri ImageUri = FileProvider.getUriForFile(owner.activity, "com.dexy.enterprize.bodyshapeditor.provider", new File(AppConfig.savedImagePaths.get(owner.activity.selectedIndex)));

            shareIntent.putExtra(Intent.EXTRA_STREAM, ImageUri);
            owner.activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
