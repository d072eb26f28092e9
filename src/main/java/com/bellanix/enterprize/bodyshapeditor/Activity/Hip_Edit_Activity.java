/*
 * Applies two bulge distortions, one at a left marker and one at a right marker, to the shared
 * picture with a GPUImage view, and returns the rendered result. After 500 ms, onCreate scales
 * SharedImage.bitmap into the static sourceBitmap to fit mainLayout, sizes the content and pick
 * layouts to it, places both markers near the centre and renders a first filter there. Tapping the
 * image shows the pick layout. Tapping that renders a bulge at the left marker; FilterTask then
 * captures that render, makes it the image and renders a second bulge at the right marker. Done
 * captures the view into SharedImage.bitmap and finishes with RESULT_OK.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HipRadiusSeekListener;
import app.listeners.HipScaleSeekListener;
import app.listeners.HipTouchListener;
import app.filter.bulge.BulgeFilter;
import app.filter.bulge.SharedImage;
import app.body.shape.editor.views.PositionTouchListener;

import com.dexy.enterprize.bodyshapeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Hip_Edit_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Scaled picture each pick starts from; being static, it is shared by all instances, and
     * applyFilterAt reads it for the aspect ratio.
     */
    public static Bitmap sourceBitmap;
    public BulgeFilter filter;
    public GPUImageView gpuImageView;
    public Handler handler = new Handler();
    /**
     * Render after the left-marker bulge, used as the base image for the right-marker bulge.
     */
    public static Bitmap filteredBitmap;
    public ImageView backButton;
    /**
     * Radius and scale passed to each new BulgeFilter; they start at 0.1 and 0.0 and are read only
     * in applyFilterAt, so a change shows on the next filter built there.
     */
    public float radius = 0.1f;
    public float scale = 0.0f;
    public SeekBar radiusSeek;
    public SeekBar scaleSeek;
    public ImageView leftPosition, rightPosition;
    public ProgressDialog progressDialog;
    public RelativeLayout pickPosLayout;
    public ImageView showOriginalButton;
    public ImageView doneButton;
    public ImageView originalImage;
    public RelativeLayout contentLayout;
    public RelativeLayout mainLayout;

    /**
     * Size of mainLayout once measured; 0 until the delayed sizing runs, which the pick_pos guard
     * relies on.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * Centre of the scaled picture in pixels, taken from integer halves of its size.
     */
    public float centerX;
    public float centerY;

    @Override
    public void onBackPressed() {
        AppExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hip__edit);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.backButton.setOnClickListener(this);
        this.doneButton = (ImageView) findViewById(R.id.ic_done);
        this.doneButton.setOnClickListener(this);
        this.showOriginalButton = (ImageView) findViewById(R.id.show_org);
        this.showOriginalButton.setOnTouchListener(new HipTouchListener(this));
        this.originalImage = (ImageView) findViewById(R.id.orgimg);
        this.leftPosition = (ImageView) findViewById(R.id.left_position);
        this.rightPosition = (ImageView) findViewById(R.id.right_position);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpu_image);
        this.gpuImageView.setOnClickListener(this);
        this.radiusSeek = (SeekBar) findViewById(R.id.radius_seek);
        this.radiusSeek.setOnSeekBarChangeListener(new HipRadiusSeekListener(this));

        this.scaleSeek = (SeekBar) findViewById(R.id.scale_seel);
        this.scaleSeek.setOnSeekBarChangeListener(new HipScaleSeekListener(this));

        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        this.contentLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        this.pickPosLayout = (RelativeLayout) findViewById(R.id.pick_pos);
        this.pickPosLayout.setOnClickListener(this);
        // The seek listeners are attached above, so these setProgress calls already reach them
        // with fromUser false.
        this.radiusSeek.setMax(30);
        this.radiusSeek.setProgress(10);
        this.scaleSeek.setMax(60);
        this.scaleSeek.setProgress(30);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading");
        // Each marker gets its own PositionTouchListener; their positions are read back with getX
        // and getY when the bulges are applied.
        this.leftPosition.setOnTouchListener(new PositionTouchListener(this.leftPosition));
        this.rightPosition.setOnTouchListener(new PositionTouchListener(this.rightPosition));

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // sourceBitmap must be set before applyFilterAt below, which reads its width and
                // height.
                Hip_Edit_Activity.sourceBitmap = SharedImage.bitmap;

                Hip_Edit_Activity.this.imageHeight = Hip_Edit_Activity.this.mainLayout.getHeight();
                Hip_Edit_Activity.this.imageWidth = Hip_Edit_Activity.this.mainLayout.getWidth();

                Bitmap bitmap = Hip_Edit_Activity.sourceBitmap;
                // For a 1080×1500 mainLayout and a 3000×2000 picture this yields 1080×720, the
                // same fit as in the other editors.
                int width = Hip_Edit_Activity.this.imageWidth;
                int height = Hip_Edit_Activity.this.imageHeight;
                int sourceWidth = bitmap.getWidth();
                int sourceHeight = bitmap.getHeight();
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
                Hip_Edit_Activity.sourceBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Hip_Edit_Activity.sourceBitmap.getWidth(), Hip_Edit_Activity.sourceBitmap.getHeight());
                // The content and pick layouts share these params, so
                // both match the scaled image's size.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                Hip_Edit_Activity.this.contentLayout.setLayoutParams(params);
                Hip_Edit_Activity.this.pickPosLayout.setLayoutParams(params);
                Hip_Edit_Activity.this.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                Hip_Edit_Activity.this.gpuImageView.setImage(Hip_Edit_Activity.sourceBitmap);
                Hip_Edit_Activity.this.originalImage.setImageBitmap(Hip_Edit_Activity.sourceBitmap);
                // Integer halves: a 1081-pixel-wide picture gives centerX 540, not 540.5.
                Hip_Edit_Activity.this.centerX = Hip_Edit_Activity.sourceBitmap.getWidth() / 2;
                Hip_Edit_Activity.this.centerY = Hip_Edit_Activity.sourceBitmap.getHeight() / 2;

                // place the two markers around the center, spaced by screen size
                float offset;
                // On screens at least 1080 pixels wide, the left marker sits 90 px left of centre
                // and both markers rise 75 px; otherwise the values are 60 and 50. With a 1080×720
                // picture on such a screen, the markers land at x 450 and 540, both at y 285.
                if (Hip_Edit_Activity.this.getResources().getDisplayMetrics().widthPixels >= 1080) {
                    Hip_Edit_Activity.this.leftPosition.setX(Hip_Edit_Activity.this.centerX - 90.0f);
                    Hip_Edit_Activity.this.rightPosition.setX(Hip_Edit_Activity.this.centerX);
                    offset = 75.0f;
                } else {
                    Hip_Edit_Activity.this.leftPosition.setX(Hip_Edit_Activity.this.centerX - 60.0f);
                    Hip_Edit_Activity.this.rightPosition.setX(Hip_Edit_Activity.this.centerX);
                    offset = 50.0f;
                }

                Hip_Edit_Activity.this.leftPosition.setY(Hip_Edit_Activity.this.centerY - offset);
                Hip_Edit_Activity.this.rightPosition.setY(Hip_Edit_Activity.this.centerY - offset);
                // The first render puts a single bulge at the picture centre with the starting
                // radius and scale.
                Hip_Edit_Activity.this.applyFilterAt(Hip_Edit_Activity.this.centerX, Hip_Edit_Activity.this.centerY);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gpu_image:
                // Any tap on the rendered image reopens the marker picker.
                this.pickPosLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.ic_back:
                onBackPressed();
                return;
            case R.id.pick_pos:
                // The picture is sized 500 ms after onCreate; a tap or a released bar before then
                // does nothing.
                if (this.imageWidth == 0) {
                    return;
                }
                this.pickPosLayout.setVisibility(View.GONE);
                this.progressDialog.show();
                // The bulge centre is the left marker's top-left corner shifted by 60 px right and
                // 100 px down.
                applyFilterAt(this.leftPosition.getX() + 60.0f, this.leftPosition.getY() + 100.0f);
                // FilterTask starts 100 ms later, after the left-marker filter has been set and a
                // render requested.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new FilterTask().execute();
                    }
                }, 100);
                return;
            case R.id.ic_done:
                try {
                    // capture() returns the view's current render with the filter applied; if it
                    // throws, the activity stays open and SharedImage.bitmap keeps its previous
                    // value.
                    SharedImage.bitmap = this.gpuImageView.capture();
                    setResult(RESULT_OK, new Intent(getApplicationContext(), Edit_Activity.class));
                    finish();
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Coordinates become fractions of the view size: x = 540 in a 1080-wide view gives 0.5. The
     * aspect ratio comes from sourceBitmap, for example 1080/720 = 1.5. Each call replaces the
     * view's filter with a new BulgeFilter, so only one bulge is live at a time; stacking two
     * needs the capture done in FilterTask.
     */
    public void applyFilterAt(float x, float y) {
        this.filter = new BulgeFilter(this.radius, this.scale, new PointF(x / ((float) this.gpuImageView.getWidth()), y / ((float) this.gpuImageView.getHeight())));
        this.filter.setAspectRatio(((float) sourceBitmap.getWidth()) / ((float) sourceBitmap.getHeight()));
        this.gpuImageView.setFilter(this.filter);
        this.gpuImageView.requestRender();
    }

    /**
     * Second pass, which puts the right marker's bulge on top of the first result. While it runs,
     * the original image covers the filter view, which stays visible so that capture() has a
     * surface to render from.
     */
    public class FilterTask extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            Hip_Edit_Activity.this.progressDialog.show();
            // Resets the image to the unfiltered sourceBitmap while the left-marker filter stays
            // set, so a repeated pick starts from the plain picture rather than from an earlier
            // result.
            Hip_Edit_Activity.this.gpuImageView.setImage(Hip_Edit_Activity.sourceBitmap);
            Hip_Edit_Activity.this.originalImage.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The value from gpuImageView.capture() is kept in filteredBitmap and set back as the
                // view's image before the right marker's filter is applied.
                Hip_Edit_Activity.filteredBitmap = Hip_Edit_Activity.this.gpuImageView.capture();
                Hip_Edit_Activity.this.gpuImageView.setImage(Hip_Edit_Activity.filteredBitmap);
                // The right marker's x is used without the 60 px shift applied to the left one;
                // only the 100 px vertical shift is shared.
                Hip_Edit_Activity.this.applyFilterAt(Hip_Edit_Activity.this.rightPosition.getX(), Hip_Edit_Activity.this.rightPosition.getY() + 100.0f);
            } catch (Exception e) {
                e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Hides the original image so the two-bulge render shows; the dialog, shown both in
            // onClick and in onPreExecute, is dismissed here.
            Hip_Edit_Activity.this.progressDialog.dismiss();
            Hip_Edit_Activity.this.originalImage.setVisibility(View.GONE);
            Hip_Edit_Activity.this.gpuImageView.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }
    }
}
