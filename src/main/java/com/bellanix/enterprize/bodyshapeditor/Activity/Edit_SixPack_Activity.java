/*
 * Lets the user place stickers from asset packs over the shared picture, adjust the selected
 * sticker's transparency and hand the result back. onCreate lists the entries under the packs
 * asset folder into a horizontal StickerAdapter list and shows a progress dialog. After 500 ms it
 * scales SharedImage.bitmap to fit playLayout and resizes saveLayout to match. addSticker puts
 * each new StickerView into mainFrame and makes it currentSticker, the one the alpha bar and the
 * deselect tap act on. Done deselects the sticker, draws saveLayout into a new bitmap, stores it
 * in SharedImage.bitmap and finishes with RESULT_OK.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.StickerAdapter;
import app.body.shape.editor.sticker.StickerView;
import app.filter.bulge.SharedImage;

import com.dexy.enterprize.bodyshapeditor.R;

import java.util.ArrayList;

public class Edit_SixPack_Activity extends AppCompatActivity {
    /**
     * Holds SharedImage.bitmap briefly, then the scaled copy shown in originalImage, whose size
     * also becomes saveLayout's size.
     */
    public Bitmap bitmap;
    public ImageView backButton;
    public Handler handler = new Handler();
    public ImageView doneButton;
    /**
     * The sticker the alpha bar changes and the one taken out of edit mode by a tap on saveLayout;
     * null until the first addSticker.
     */
    public StickerView currentSticker;
    public RelativeLayout saveLayout, playLayout;
    public LinearLayout alphaLayout;

    public RecyclerView packsList;
    public RecyclerView.LayoutManager layoutManager;
    public String[] packNames;
    public StickerAdapter packsAdapter;
    /**
     * Every sticker added so far, in the order added; this class only adds to it.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    public ImageView originalImage;
    public SeekBar alphaSeek;
    public ImageView stickersButton;
    public FrameLayout mainFrame;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Back first closes an open pack list; only a press with the list hidden goes to
        // AppExitHelper.exit().
        if (this.packsList.getVisibility() == View.VISIBLE) {
            this.packsList.setVisibility(View.GONE);
        } else {
            AppExitHelper.exit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__sixpack);
        this.mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        this.playLayout = (RelativeLayout) findViewById(R.id.To_play);
        this.saveLayout = (RelativeLayout) findViewById(R.id.save_layout);
        this.doneButton = (ImageView) findViewById(R.id.ic_done);
        this.originalImage = (ImageView) findViewById(R.id.orginal_image);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.stickersButton = (ImageView) findViewById(R.id.stickers);
        this.alphaLayout = (LinearLayout) findViewById(R.id.alpha_layout);
        this.alphaSeek = (SeekBar) findViewById(R.id.alpha_seek);
        this.packsList = (RecyclerView) findViewById(R.id.packs_list);
        // A 0–100 range maps directly to percent; the listener below divides by 100.
        this.alphaSeek.setMax(100);
        try {
            // AssetManager.list returns the names under assets/packs; if it throws, the adapter
            // and layout manager are never set and the list stays empty.
            this.packNames = getAssets().list("packs");
            this.packsAdapter = new StickerAdapter(this, this.packNames);
            this.packsList.setAdapter(this.packsAdapter);
            this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.packsList.setLayoutManager(this.layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs saveLayout's own click handler first, which hides the pack list and takes
                // the current sticker out of edit mode before the picture is captured.
                Edit_SixPack_Activity.this.saveLayout.performClick();
                try {
                    Edit_SixPack_Activity.this.saveLayout.postInvalidate();
                    // Toggling the cache discards an earlier capture, and the result is copied. An
                    // exception raised before the SharedImage.bitmap assignment leaves that field
                    // unchanged and the activity open.
                    Edit_SixPack_Activity.this.saveLayout.setDrawingCacheEnabled(false);
                    Edit_SixPack_Activity.this.saveLayout.setDrawingCacheEnabled(true);
                    Edit_SixPack_Activity.this.saveLayout.buildDrawingCache();
                    SharedImage.bitmap = Bitmap.createBitmap(Edit_SixPack_Activity.this.saveLayout.getDrawingCache());
                    Edit_SixPack_Activity.this.setResult(RESULT_OK, new Intent(Edit_SixPack_Activity.this.getApplicationContext(), Edit_Activity.class));
                    Edit_SixPack_Activity.this.finish();
                } catch (Exception e) {
                    e.toString();
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Edit_SixPack_Activity.this.onBackPressed();
            }
        });
        // The dialog covers the 500 ms wait and is dismissed once the picture has been sized and
        // shown.
        this.progressDialog.show();
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap source = SharedImage.bitmap;
                Edit_SixPack_Activity.this.bitmap = source;
                // Sizes are measured from playLayout, but it is saveLayout that gets resized. For
                // example, a 2000×1000 picture in an 800×300 playLayout gives height 400, which is
                // too tall, so the width becomes 800*300/400 = 600 and the result is 600×300.
                int width = Edit_SixPack_Activity.this.playLayout.getWidth();
                int height = Edit_SixPack_Activity.this.playLayout.getHeight();
                int sourceWidth = source.getWidth();
                int sourceHeight = source.getHeight();
                // fit the image inside the layout while keeping its aspect ratio
                if (sourceWidth >= sourceHeight) {
                    int scaledHeight = sourceHeight * width / sourceWidth;
                    if (scaledHeight > height) {
                        width = width * height / scaledHeight;
                    } else {
                        height = scaledHeight;
                    }
                } else {
                    int scaledWidth = sourceWidth * height / sourceHeight;
                    if (scaledWidth > width) {
                        height = height * width / scaledWidth;
                    } else {
                        width = scaledWidth;
                    }
                }
                Edit_SixPack_Activity.this.bitmap = Bitmap.createScaledBitmap(source, width, height, true);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Edit_SixPack_Activity.this.bitmap.getWidth(), Edit_SixPack_Activity.this.bitmap.getHeight());
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                Edit_SixPack_Activity.this.saveLayout.setLayoutParams(params);
                Edit_SixPack_Activity.this.originalImage.setImageBitmap(Edit_SixPack_Activity.this.bitmap);
                Edit_SixPack_Activity.this.progressDialog.dismiss();
            }
        }, 500);
        this.stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the pack list between shown and GONE.
                if (Edit_SixPack_Activity.this.packsList.getVisibility() == View.GONE) {
                    Edit_SixPack_Activity.this.packsList.setVisibility(View.VISIBLE);
                } else {
                    Edit_SixPack_Activity.this.packsList.setVisibility(View.GONE);
                }
            }
        });
        this.alphaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Edit_SixPack_Activity.this.currentSticker != null) {
                    // Progress 40 gives 0.4. Only the current sticker changes; earlier stickers
                    // keep their value, and with no sticker yet the move is ignored.
                    Edit_SixPack_Activity.this.currentSticker.setTrans(((float) progress) / 100.0f);
                }
            }
        });
        // A tap on the picture area closes the pack list and ends editing of the current sticker;
        // done triggers the same handler.
        this.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Edit_SixPack_Activity.this.packsList.setVisibility(View.GONE);
                if (Edit_SixPack_Activity.this.currentSticker != null) {
                    Edit_SixPack_Activity.this.currentSticker.setInEdit(false);
                }
            }
        });
    }

    /**
     * Each sticker gets its own full-size StickerView added to mainFrame, so later stickers draw
     * above earlier ones.
     */
    public void addSticker(Bitmap bitmap) {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
        });
        this.mainFrame.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerView);
        // Only one sticker is in edit mode at a time: the old one is released before the new one
        // becomes current.
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        this.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
