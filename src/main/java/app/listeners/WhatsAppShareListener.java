/*
 * A click sends the current album image to a single app, chosen by package name, through the album
 * activity's share helper.
 */
package app.listeners;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

public class WhatsAppShareListener implements View.OnClickListener {

    public final ImageViewHolder owner;

    public WhatsAppShareListener(ImageViewHolder owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        My_AlbumImage.shareToApp(owner.activity, "com.whatsapp");
    }
}
