/*
 * Opens a full-screen, title-less confirmation dialog for deleting the album image at a given
 * position. The dialog is stored on the activity, so the confirm and cancel listeners wired to it
 * dismiss that same instance. Each click builds a new dialog and replaces the field.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage.ImageViewHolder;

public class DeleteDialogListener implements View.OnClickListener {

    public final ImageViewHolder owner;
    public final int position;

    public DeleteDialogListener(ImageViewHolder owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.activity.deleteDialog = new Dialog(owner.activity);
        owner.activity.deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        owner.activity.deleteDialog.setCancelable(true);
        owner.activity.deleteDialog.setContentView(R.layout.dialog_delete);
        owner.activity.deleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout lyCancel = (LinearLayout) owner.activity.deleteDialog.findViewById(R.id.lyCancel);
        CardView lyDelete = (CardView) owner.activity.deleteDialog.findViewById(R.id.cvDelete);
        // Confirming also closes the full-screen viewer, so the whole album overlay goes away
        // after a delete.
        lyDelete.setOnClickListener(new ConfirmDeleteListener(owner.activity, position));
        lyCancel.setOnClickListener(new CancelDialogListener(owner.activity));

        Window window = owner.activity.deleteDialog.getWindow();
        // A match-parent layout with the R.color.trans background makes the dialog window cover
        // the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(owner.activity.getResources().getColor(R.color.trans)));
        owner.activity.deleteDialog.show();

    }
}
