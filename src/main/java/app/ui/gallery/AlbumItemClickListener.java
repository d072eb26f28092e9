package app.ui.gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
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
    public final int position;

    public AlbumItemClickListener(AlbumAdapter albumAdapter, int position) {
        this.adapter = albumAdapter;
        this.position = position;
    }

    // Opens the selected album image in a full-screen dialog
    @Override
    public void onClick(View view) {
        AlbumAdapter.AlbumListener albumListener = this.adapter.listener;
        final int position = this.position;
        // The adapter must have been built with a My_AlbumImage.AlbumItemListener, or this cast
        // throws.
        My_AlbumImage.AlbumItemListener itemListener = (My_AlbumImage.AlbumItemListener) albumListener;
        itemListener.owner.selectedIndex = position;
        My_AlbumImage activity = itemListener.owner;
        activity.loadingDialog = new Dialog(itemListener.owner);
        // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView. 1024 is
        // FLAG_FULLSCREEN.
        activity.loadingDialog.requestWindowFeature(1);
        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setContentView(R.layout.activity_full_screen);
        activity.loadingDialog.getWindow().setFlags(1024, 1024);
        PhotoView photoView = (PhotoView) activity.loadingDialog.findViewById(R.id.imgDisplay1);
        // Field names do not follow the view IDs. The wiring below goes by ID: homeButton is
        // imgWhatsapp, previewImage is imgFacebook, removeButton is imgInstagram, deleteImage is
        // imgShareMore and bannerContainer is imgAlbumDelete.
        activity.toolbarImage = (ImageView) activity.loadingDialog.findViewById(R.id.imgBack);
        activity.bannerContainer = (LinearLayout) activity.loadingDialog.findViewById(R.id.imgAlbumDelete);
        activity.deleteImage = (ImageView) activity.loadingDialog.findViewById(R.id.imgShareMore);
        activity.homeButton = (ImageView) activity.loadingDialog.findViewById(R.id.imgWhatsapp);
        activity.removeButton = (ImageView) activity.loadingDialog.findViewById(R.id.imgInstagram);
        activity.previewImage = (ImageView) activity.loadingDialog.findViewById(R.id.imgFacebook);
        Window window = activity.loadingDialog.getWindow();
        // -1 is MATCH_PARENT, so the dialog fills the screen.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(itemListener.owner.getResources().getColor(R.color.themecolor)));
        // Shown before loading, so a failed load still leaves a dialog that can be closed.
        activity.loadingDialog.show();
        try {
            // Throws if the list has shrunk since bind. The catch then skips the image but keeps
            // the buttons.
            String path = "file:///" + AppConfig.savedImagePaths.get(position);
            Glide.with(activity).load(path).into(photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached after the try, so they work even when the load fails.
        activity.toolbarImage.setOnClickListener(new AlbumDismissListener(itemListener));
        activity.homeButton.setOnClickListener(new WhatsAppShareListener(itemListener));
        activity.previewImage.setOnClickListener(new FacebookShareListener(itemListener));
        activity.removeButton.setOnClickListener(new InstagramShareListener(itemListener));
        activity.deleteImage.setOnClickListener(new ShareImageListener(itemListener));
        activity.bannerContainer.setOnClickListener(new DeleteDialogListener(itemListener, position));
    }
}
