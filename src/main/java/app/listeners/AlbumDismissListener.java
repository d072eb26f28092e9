/*
 * Closes the album's full-screen image dialog when the view is clicked, reaching it through the
 * view holder's activity.
 */
package app.listeners;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

public class AlbumDismissListener implements View.OnClickListener {

    public final ImageViewHolder owner;

    public AlbumDismissListener(ImageViewHolder owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.fullScreenDialog.dismiss();
    }
}
