/*
 * Opens a tapped album thumbnail in a full-screen dialog built on the owning activity. onClick
 * records the index on the activity, creates the dialog, and stores the dialog and its close,
 * delete and share buttons in activity fields. It then shows the dialog, loads the image with
 * Glide, and wires each button to a listener that receives the activity's item listener. Storing
 * these on the activity is what lets those later listeners dismiss the dialog or act on the
 * selected image.
 */
package app.ui.gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.AppConfig;
import app.listeners.AlbumDismissListener;
import app.listeners.DeleteDialogListener;
import app.listeners.FacebookShareListener;
import app.listeners.InstagramShareListener;
import app.listeners.ShareImageListener;
import app.listeners.WhatsAppShareListener;

import com.bumptech.glide.Glide;
import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.github.chrisbanes.photoview.PhotoView;

public class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    /**
     * Adapter position captured at bind time; on a click it indexes AppConfig.savedImagePaths.
     */
    public final int position;

    public AlbumItemClickListener(AlbumAdapter albumAdapter, int position) {
        this.adapter = albumAdapter;
        this.position = position;
    }

    // Opens the selected album image in a full-screen dialog
    @Override
    public void onClick(View view) {
        // This cast throws ClassCastException unless the adapter was built with a
        // My_AlbumImage.AlbumItemListener.
        My_AlbumImage.AlbumItemListener itemListener = (My_AlbumImage.AlbumItemListener) this.adapter.listener;
        itemListener.owner.selectedIndex = position;
        My_AlbumImage activity = itemListener.owner;
        // Each tap creates a new dialog and overwrites the previous dialog reference held by the
        // activity.
        activity.fullScreenDialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView.
        activity.fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.fullScreenDialog.setCancelable(true);
        activity.fullScreenDialog.setContentView(R.layout.activity_full_screen);
        activity.fullScreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views are looked up only after setContentView, since before it the dialog has no content
        // to search.
        PhotoView photoView = (PhotoView) activity.fullScreenDialog.findViewById(R.id.imgDisplay1);
        activity.closeButton = (ImageView) activity.fullScreenDialog.findViewById(R.id.imgBack);
        activity.deleteButton = (LinearLayout) activity.fullScreenDialog.findViewById(R.id.imgAlbumDelete);
        activity.shareButton = (ImageView) activity.fullScreenDialog.findViewById(R.id.imgShareMore);
        activity.whatsAppButton = (ImageView) activity.fullScreenDialog.findViewById(R.id.imgWhatsapp);
        activity.instagramButton = (ImageView) activity.fullScreenDialog.findViewById(R.id.imgInstagram);
        activity.facebookButton = (ImageView) activity.fullScreenDialog.findViewById(R.id.imgFacebook);
        Window window = activity.fullScreenDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(itemListener.owner.getResources().getColor(R.color.themecolor)));
        // The dialog is shown before the image loads, so it still appears if the Glide call
        // throws; that exception is caught and only printed.
        activity.fullScreenDialog.show();
        try {
            String path = "file:///" + AppConfig.savedImagePaths.get(position);
            Glide.with(activity).load(path).into(photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.closeButton.setOnClickListener(new AlbumDismissListener(itemListener));
        activity.whatsAppButton.setOnClickListener(new WhatsAppShareListener(itemListener));
        activity.facebookButton.setOnClickListener(new FacebookShareListener(itemListener));
        activity.instagramButton.setOnClickListener(new InstagramShareListener(itemListener));
        activity.shareButton.setOnClickListener(new ShareImageListener(itemListener));
        // Only the delete listener also receives the position.
        activity.deleteButton.setOnClickListener(new DeleteDialogListener(itemListener, position));
    }
}
