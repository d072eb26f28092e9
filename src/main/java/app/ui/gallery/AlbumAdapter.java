/*
 * Shows saved images as thumbnails, one row per entry in the static AppConfig.savedImagePaths
 * list. Each bind loads that row's file path with Glide and attaches an AlbumItemClickListener
 * that remembers the row position. The listener passed to the constructor is later cast by that
 * click listener, so it must be a My_AlbumImage.AlbumItemListener.
 */
package app.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppConfig;

import com.bumptech.glide.Glide;
import com.dexy.enterprize.bodyshapeditor.R;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    public AlbumListener listener;

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public AlbumViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgAlbumList);
        }
    }

    /**
     * Declares no methods; click handling reaches the owning activity through a cast of this
     * reference instead.
     */
    public interface AlbumListener {
    }

    public AlbumAdapter(Context context, AlbumListener albumListener) {
        this.context = context;
        this.listener = albumListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myalbum_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // The position indexes straight into the shared list, so the list must not shrink between
        // counting and binding without the adapter being notified.
        String path = AppConfig.savedImagePaths.get(position);
        // Load the saved image into the thumbnail
        Glide.with(this.context).load(path).into(albumViewHolder.thumbnail);
        albumViewHolder.thumbnail.setOnClickListener(new AlbumItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return AppConfig.savedImagePaths.size();
    }
}
