/*
 * Closes only the delete confirmation dialog stored on the album activity, leaving the image and
 * the full-screen viewer as they are.
 */
package app.listeners;

import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;

public class CancelDialogListener implements View.OnClickListener {

    public final My_AlbumImage activity;

    public CancelDialogListener(My_AlbumImage activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
