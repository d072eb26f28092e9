/*
 * Handles a sticker tap: marks the row as selected, decodes the matching asset into a bitmap for
 * the hosting editing activity, then refreshes all rows so only the tapped one shows its overlay.
 */
package app.ui.gallery;

import android.graphics.BitmapFactory;
import android.view.View;

import com.bellanix.enterprize.bodyshapeditor.Activity.Edit_SixPack_Activity;

import java.io.InputStream;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        // The adapter's context must be an Edit_SixPack_Activity; try-with-resources closes the
        // asset stream whether or not decoding succeeds.
        try (InputStream stream = this.adapter.context.getAssets().open("packs/" + this.adapter.stickerPaths[this.position])) {
            ((Edit_SixPack_Activity) this.adapter.context).addSticker(BitmapFactory.decodeStream(stream));
        } catch (Exception e) {
            e.toString();
        }
        this.adapter.notifyDataSetChanged();
    }
}
