/*
 * Lists sticker assets from the packs asset folder as round thumbnails sized relative to the
 * screen. The file names passed to the constructor set both the item count and each row's asset
 * URI. selectedPosition, written by StickerClickListener, decides which single row shows its top
 * overlay image after the adapter is rebound.
 */
package app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dexy.enterprize.bodyshapeditor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public String[] stickerPaths;
    /**
     * -1 matches no position, so no row shows the overlay until one is tapped.
     */
    public int selectedPosition = -1;

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public CircleImageView image;
        public RelativeLayout mainLayout;
        public ImageView topImage;

        public StickerViewHolder(View view) {
            super(view);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.main_lay);
            this.image = (CircleImageView) view.findViewById(R.id.img);
            this.topImage = (ImageView) view.findViewById(R.id.top_img);
            this.bgImage = (ImageView) view.findViewById(R.id.bg_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_adapter, viewGroup, false));
    }

    public StickerAdapter(Context context, String[] stickerPaths) {
        this.context = context;
        this.stickerPaths = stickerPaths;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        int width = this.context.getResources().getDisplayMetrics().widthPixels;
        int height = this.context.getResources().getDisplayMetrics().heightPixels;
        // Sizes are scaled from a 1080x1920 reference layout
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((width * 140) / 1080, (height * 140) / 1920);
        int margin = (height * 10) / 1920;
        // The margin follows the same scaling, 1280*10/1920 = 6 pixels on that screen.
        layoutParams.setMargins(0, margin, 0, margin);
        stickerViewHolder.topImage.setLayoutParams(layoutParams);
        // The same params object is shared by both overlay images, so they get the same size and
        // margins.
        stickerViewHolder.bgImage.setLayoutParams(layoutParams);
        // A fresh params object is needed here; changing the shared one would also resize the two
        // images above.
        layoutParams = new RelativeLayout.LayoutParams((width * 125) / 1080, (height * 125) / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerViewHolder.image.setLayoutParams(layoutParams);
        // Each stickerPaths entry is a file name under the packs asset folder, the same path
        // StickerClickListener opens.
        Uri uri = Uri.parse("file:///android_asset/packs/" + this.stickerPaths[position]);
        // Load the sticker asset into the round image view
        Glide.with(this.context).load(uri).into(stickerViewHolder.image);
        // Both branches must set visibility, because recycled holders
        // keep their old state.
        stickerViewHolder.bgImage.setVisibility(View.VISIBLE);
        if (this.selectedPosition == position) {
            stickerViewHolder.topImage.setVisibility(View.VISIBLE);
        } else {
            stickerViewHolder.topImage.setVisibility(View.GONE);
        }
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickerPaths.length;
    }
}
