/*
 * Applies a GPU bulge filter at two movable circle positions on SharedImage.bitmap and returns the
 * result. About 500 ms after onCreate, a delayed task fits the shared bitmap into
 * mainToplayLayout, sizes the image layouts to it and adds the two circles. A tap on the
 * pick-position layout, or the release of either bar, sets a bulge at the first circle.
 * ApplyFilterTask then resets the image to originalBitmap, renders that bulge, makes the render
 * the new image and bulges again at the second circle. OK stores the rendered image in
 * SharedImage.bitmap and returns RESULT_OK to Edit_Activity.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.filter.bulge.BulgeFilter;
import app.filter.bulge.SharedImage;

import app.view.CircleOverlayView;

import com.dexy.enterprize.bodyshapeditor.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Edit_Breast_Activity extends AppCompatActivity {

    public GPUImageView gpuImageView;
    public ProgressDialog progressDialog;
    public BulgeFilter breastFilter;
    public RelativeLayout mainRelativeLayout, pickPositionLayout,mainToplayLayout;
    public FrameLayout mainFrame;
    public Handler handler = new Handler();

    public SeekBar radiusSeek, scaleSeek;
    public int containerHeight, containerWidth;
    public ImageView okIcon, originalImageView, showOriginalView, backIcon;
    public CircleOverlayView firstCircle, secondCircle;
    /**
     * originalBitmap is the fitted source each new pass restarts from. filteredBitmap holds the
     * render with only the first bulge.
     */
    public static Bitmap originalBitmap, filteredBitmap;
    public float centerX, centerY;
    /**
     * Starts at 0.15, the top of the radius bar's range, although the bar starts at 0. The
     * listener is attached after setProgress, so the value stays 0.15 until the bar moves. scale
     * starts at 0.
     */
    public float radius = 0.15f;
    public float scale = 0.0f;

    /**
     * Turns view coordinates into fractions of the GPU view's width and height: x = 270 on a
     * 540-wide view gives 0.5. The aspect ratio is the fitted bitmap's width over its height, so
     * 1080×540 gives 2.0. Each call builds a new filter that replaces the previous one, and
     * requestRender redraws with it.
     */
    public static void applyFilter(Edit_Breast_Activity context, float y, float y2) {

        context.breastFilter = new BulgeFilter(context.radius, context.scale, new PointF(y / context.gpuImageView.getWidth(), y2 / context.gpuImageView.getHeight()));
        context.breastFilter.setAspectRatio((float) originalBitmap.getWidth() / (float) originalBitmap.getHeight());

        context.gpuImageView.setFilter(context.breastFilter);
        context.gpuImageView.requestRender();
    }

    @Override
    public void onBackPressed() {
        AppExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit__breast);

        gpuImageView = (GPUImageView) findViewById(R.id.gpu_image);
        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        scaleSeek = (SeekBar) findViewById(R.id.scale_Seek);
        radiusSeek = (SeekBar) findViewById(R.id.radius_Seek);

        mainToplayLayout = (RelativeLayout) findViewById(R.id.main_toplay);
        mainRelativeLayout = (RelativeLayout) findViewById(R.id.main_relative);
        pickPositionLayout = (RelativeLayout) findViewById(R.id.pickposition);

        okIcon = (ImageView) findViewById(R.id.ic_breast_ok);
        originalImageView = (ImageView) findViewById(R.id.org_img);
        showOriginalView = (ImageView) findViewById(R.id.showorg_image);
        backIcon = (ImageView) findViewById(R.id.ic_back);

        // The listeners below map the bars to filter values. Radius progress 0–150 becomes 0–0.15
        // (progress/1000), so 75 gives 0.075. Scale 0–30 becomes 0–0.30 (progress/100).
        radiusSeek.setMax(150);
        radiusSeek.setProgress(0);
        scaleSeek.setMax(30);
        scaleSeek.setProgress(0);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");

        okIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SharedImage.bitmap = gpuImageView.capture();

                    // Edit_Activity checks for RESULT_OK. The intent carries no data; the
                    // image travels through SharedImage.bitmap.
                    setResult(RESULT_OK,new Intent(getApplicationContext(),Edit_Activity.class));
                    finish();

                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        showOriginalView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch event shows the unedited original over the edit, and only ACTION_UP
                // hides it again. Returning true keeps the rest of the gesture coming here.
                originalImageView.setVisibility(View.VISIBLE);

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    originalImageView.setVisibility(View.GONE);
                }
                return true;
            }
        });

        pickPositionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circles are made 500 ms after onCreate; a tap or a released bar before then
                // does nothing.
                if (firstCircle == null) {
                    return;
                }
                pickPositionLayout.setVisibility(View.GONE);
                progressDialog.show();
                applyFilter(Edit_Breast_Activity.this, firstCircle.getposx(), firstCircle.getposy());
                // The second pass starts 100 ms later through the main-thread handler, after the
                // first filter's render has been requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ApplyFilterTask().execute();
                    }
                }, 100);
            }
        });

        gpuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image brings the pick layout back, so the next tap on it runs both
                // passes again.
                pickPositionLayout.setVisibility(View.VISIBLE);
            }
        });

        radiusSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                radius = ((float) progress / 1000.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing either bar reruns the whole two-circle pass with the new value through
                // the same click handler.
                pickPositionLayout.performClick();
            }
        });

        scaleSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                scale = ((float) progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pickPositionLayout.performClick();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the shared bitmap only after the delay. By then mainToplayLayout has been
                // laid out and reports the size used for fitting.
                originalBitmap = SharedImage.bitmap;


                containerHeight = mainToplayLayout.getHeight() ;
                containerWidth = mainToplayLayout.getWidth() ;

                originalBitmap = fitBitmapToView(originalBitmap, containerWidth, containerHeight);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight());
                // Both layouts are centred and sized to the fitted
                // bitmap, so view coordinates line up with image pixels.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mainRelativeLayout.setLayoutParams(layoutParams);
                pickPositionLayout.setLayoutParams(layoutParams);

                gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                gpuImageView.setImage(originalBitmap);

                originalImageView.setImageBitmap(originalBitmap);

                // These are integer halves of the fitted size: 1080×540 gives 540 and 270. The
                // filter is first placed at this centre with the current radius and scale.
                centerX = (float) (originalBitmap.getWidth() / 2);
                centerY = (float) (originalBitmap.getHeight() / 2);

                applyFilter(Edit_Breast_Activity.this, centerX, centerY);

                firstCircle = new CircleOverlayView(Edit_Breast_Activity.this);

                firstCircle.setBitmap(BitmapFactory.decodeResource(Edit_Breast_Activity.this.getResources(), R.drawable.circle));

                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                mainFrame.addView(firstCircle, parms);

                secondCircle=new CircleOverlayView(Edit_Breast_Activity.this);
                secondCircle.setBitmap(BitmapFactory.decodeResource(
                        Edit_Breast_Activity.this.getResources(), R.drawable.circle));

                mainFrame.addView(secondCircle, parms);

                // The circles get one of two fixed sets of starting values. Displays at least 1080
                // pixels wide use the larger set.
                if (getResources().getDisplayMetrics().widthPixels >= 1080) {

                    firstCircle.setAspectRatio(0.4f, 135.0f, 195.0f);
                    secondCircle.setAspectRatio(0.4f, 375.0f, 195.0f);
                } else {
                    firstCircle.setAspectRatio(0.4f, 90.0f, 130.0f);
                    secondCircle.setAspectRatio(0.4f, 250.0f, 130.0f);
                }

            }
        }, 500);
    }

    /**
     * Uses the same fitting as Edit_Activity, but with explicit container sizes. A 1000×2000
     * portrait bitmap in 1080×1500 is fitted to height 1500 and width 1500·1000/2000 = 750, which
     * fits. A zero container size makes createScaledBitmap throw.
     */
    public Bitmap fitBitmapToView(Bitmap bm,  int parentwidth,  int parentheight) {

        int w_a = parentwidth;
        int h_a = parentheight;

        int w_bm = bm.getWidth();
        int h_bm = bm.getHeight();

        int scaled_w_bm;
        int scaled_h_bm;
        if (w_bm >= h_bm) {
            scaled_w_bm = w_a;
            scaled_h_bm = (scaled_w_bm * h_bm) / w_bm;

            if (scaled_h_bm > h_a) {
                scaled_w_bm = (scaled_w_bm * h_a) / scaled_h_bm;
                scaled_h_bm = h_a;
            }
        } else {
            scaled_h_bm = h_a;
            scaled_w_bm = (scaled_h_bm * w_bm) / h_bm;
            if (scaled_w_bm > w_a) {
                scaled_h_bm = (scaled_h_bm * w_a) / scaled_w_bm;
                scaled_w_bm = w_a;
            }
        }

        return Bitmap.createScaledBitmap(bm, scaled_w_bm, scaled_h_bm, true);
    }

    /**
     * Runs the second bulge pass. originalImageView covers the GPU view while the work runs; the
     * GPU view stays visible so that capture() has a surface to render from.
     */
    public class ApplyFilterTask extends AsyncTask {



        @Override
        public void onPreExecute() {
            progressDialog.show();
            // Resetting to originalBitmap makes the first bulge, set by the click handler, render
            // on the unedited image, so repeated passes do not stack on earlier results.
            gpuImageView.setImage(Edit_Breast_Activity.originalBitmap);

            originalImageView.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }

        @Override
        public String doInBackground(Object[] param) {

            try {
                // capture() returns the frame rendered with the first bulge. Making it the image
                // and then placing the filter at the second circle puts the second bulge on top of
                // the first.
                filteredBitmap = gpuImageView.capture();
                gpuImageView.setImage(filteredBitmap);

                applyFilter(Edit_Breast_Activity.this, secondCircle.getposx(), secondCircle.getposy());


            } catch (Exception e) {
                e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // Removes the dialog and the cover, and the GPU view then shows both bulges.
            progressDialog.dismiss();
            originalImageView.setVisibility(View.GONE);
            gpuImageView.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }
    }

}
