/*
 * Passes the album activity and a fixed app package name to the activity's share helper, so a
 * click sends the image to that app.
 */
package app.listeners;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

public class InstagramShareListener implements View.OnClickListener {

    public final ImageViewHolder owner;

    public InstagramShareListener(ImageViewHolder owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        My_AlbumImage.shareToApp(owner.activity, "com.instagram.android");
    }
}
