/*
 * Sends the current album image to one app, chosen by package name, through the album activity's
 * shared helper when the view is clicked.
 */
package app.listeners;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

public class FacebookShareListener implements View.OnClickListener {

    public final ImageViewHolder owner;

    public FacebookShareListener(ImageViewHolder owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        My_AlbumImage.shareToApp(owner.activity, "com.facebook.katana");
    }
}
