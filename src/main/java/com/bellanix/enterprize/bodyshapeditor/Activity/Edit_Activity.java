/*
 * Hosts the main edit screen: it shows SharedImage.bitmap scaled to fit, launches the body-part
 * editors and saves the result. Each editor is started for result with the same request code. On
 * RESULT_OK, the shared bitmap, which the editor has replaced, is fitted again and redisplayed.
 * The image moves between screens through the static SharedImage.bitmap, not through intent
 * extras. Done opens an ad dialog, and the static saveImage writes what originalImage shows to a
 * JPEG in saveDirectory and opens ShareImage_Activity with its path.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.filter.bulge.SharedImage;
import app.listeners.AdMobListener;
import app.listeners.InterstitialAdHandler;

import com.google.android.gms.ads.AdRequest;

import com.dexy.enterprize.bodyshapeditor.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

public class Edit_Activity extends AppCompatActivity {

    public ImageView backIcon,doneIcon;
    public ImageView originalImage;
    public LinearLayout breastButton,hipsButton,manualButton,legsButton,sixPackButton;
    public Handler handler = new Handler();
    public AppCompatDialog adDialog;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public InterstitialAd facebookInterstitialAd;

    /**
     * One request code serves every editor launched below, so onActivityResult cannot tell which
     * editor returned, only that one did.
     */
    public int requestCode = 1111;
    public LinearLayout topLayout;

    public String imagePath;
    public File saveDirectory;
    /**
     * The manual button sets this to 0 and the legs button sets it to 1, just before both start
     * Edit_Manual_Activity. The two buttons differ only in this value.
     */
    public static int manualPart = 0;

    @Override
    public void onBackPressed() {

        AppExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Picks the save folder: a subfolder named after the app under external storage, created
        // when absent. If it cannot be created or the storage root is null, the code falls back to
        // getExternalStorageDirectory() itself.
        File imagesFolder = Environment.getExternalStorageDirectory();
        if (imagesFolder != null) {

            imagesFolder = new File(imagesFolder, getResources().getString(R.string.app_name));

            //create folder if not exist
            if (!imagesFolder.exists()) {
                if (imagesFolder.mkdirs()) {
                } else {
                    imagesFolder = Environment.getExternalStorageDirectory();
                }
            }
        } else {
            imagesFolder = Environment.getExternalStorageDirectory();
        }
        saveDirectory = imagesFolder;
        originalImage = (ImageView) findViewById(R.id.origanal_image);

        doneIcon = (ImageView) findViewById(R.id.ic_edit_done);

        backIcon = (ImageView) findViewById(R.id.ic_back);

        breastButton = (LinearLayout) findViewById(R.id.btn_breast);
        hipsButton = (LinearLayout) findViewById(R.id.btn_hips);

        manualButton = (LinearLayout) findViewById(R.id.btn_manual);
        legsButton = (LinearLayout) findViewById(R.id.btn_legs);
        sixPackButton = (LinearLayout) findViewById(R.id.btn_pack);
        topLayout = (LinearLayout) findViewById(R.id.toplay);
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));
        adMobInterstitial.setAdListener(new AdMobListener(Edit_Activity.this));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        // Runs 500 ms later because topLayout reports no size until layout has run.
        // fitBitmapToView reads that size, and a zero size would make createScaledBitmap throw.
        // The fitted bitmap also replaces SharedImage.bitmap, so editors start from the
        // screen-sized image.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Bitmap b = fitBitmapToView(SharedImage.bitmap, topLayout);
                SharedImage.bitmap = b;
                originalImage.setImageBitmap(b);
            }
        }, 500);

        hipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(getApplicationContext(), Hip_Edit_Activity.class), requestCode);
            }
        });

        breastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplicationContext(), Edit_Breast_Activity.class), requestCode);

                // The ad is shown over the newly started editor only if it has loaded. The hips,
                // manual and legs buttons never show it.
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }
            }
        });

        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                manualPart = 0;
                startActivityForResult(new Intent(getApplicationContext(), Edit_Manual_Activity.class), requestCode);
            }
        });

        legsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                manualPart = 1;
                startActivityForResult(new Intent(getApplicationContext(), Edit_Manual_Activity.class), requestCode);
            }
        });

        sixPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getApplicationContext(), Edit_SixPack_Activity.class), requestCode);

                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }
            }
        });

        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showAdDialog();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode parameter shadows the field, hence this.requestCode. A cancelled editor,
        // or any other result code, leaves the displayed image unchanged.
        if (resultCode == RESULT_OK && requestCode == this
                .requestCode) {

            Bitmap b = fitBitmapToView(SharedImage.bitmap, topLayout);
            SharedImage.bitmap = b;
            originalImage.setImageBitmap(b);
        }
    }

    /**
     * Scales bm to the largest size that keeps its aspect ratio and fits inside the view. A
     * landscape or square bitmap is fitted to the width first and a portrait one to the height;
     * the other side is shrunk only if it then overflows. Example: 2000×1000 into 1080×1500 gives
     * width 1080 and height 1080·1000/2000 = 540. A 1000×1000 bitmap into 1080×800 first gets
     * 1080×1080; since 1080 > 800, it becomes 1080·800/1080 = 800 by 800. Integer division rounds
     * down.
     */
    public Bitmap fitBitmapToView(Bitmap bm, View centerImageView) {
        int w_a = centerImageView.getWidth();
        int h_a = centerImageView.getHeight();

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



    public void showAdDialog() {
        // The dialog cannot be dismissed with back or an outside touch. Every call creates and
        // loads a new Facebook interstitial whose events go to InterstitialAdHandler.
        adDialog = new AppCompatDialog(this, 0);
        adDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.dialog_ad);
        adDialog.setCancelable(false);

        facebookInterstitialAd = new InterstitialAd(Edit_Activity.this, getResources().getString(R.string.fb_interstitial1));

        facebookInterstitialAd.setAdListener(new InterstitialAdHandler(Edit_Activity.this));
        facebookInterstitialAd.loadAd();

        adDialog.show();

    }

    /**
     * Names the file img_ followed by the current time in milliseconds plus .jpg. Success or
     * failure is reported with a toast, and only success opens the share screen.
     */
    public static void saveImage(Edit_Activity context) {
        File saveFile;
        // A missing or null folder leaves saveFile null. The getPath call below then throws, and
        // the catch reports failure with the error toast.
        if (context.saveDirectory == null || !context.saveDirectory.exists()) {
            saveFile = null;
        } else {
            saveFile = new File(context.saveDirectory, "img_"
                    + System.currentTimeMillis() + ".jpg");
        }
        boolean success;
        try {

            context.originalImage.postInvalidate();

            // The pixels come from the view's drawing cache, so the file holds what originalImage
            // currently draws at its on-screen size, not SharedImage.bitmap itself. The bitmap is
            // taken before destroyDrawingCache is called.
            context.originalImage.setDrawingCacheEnabled(true);
            context.originalImage.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(context.originalImage.getDrawingCache());
            context.originalImage.destroyDrawingCache();

            context.imagePath = saveFile.getPath();
            try (FileOutputStream fout = new FileOutputStream(saveFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
            }

            // Registering the file with the media scanner makes it visible to gallery apps.
            MediaScannerConnection.scanFile(context, new String[]{saveFile
                            .getAbsolutePath()}, new String[]{"image/jpeg"},
                    null
            );
            success = true;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        Context applicationContext = context.getApplicationContext();
        if (success) {
            Toast.makeText(applicationContext, "Image Saved in "
                    + context.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            // ShareImage_Activity receives the saved file's path under the "path" extra.
            Intent intent = new Intent(context,ShareImage_Activity.class);
            intent.putExtra("path",context.imagePath);
            context.startActivity(intent);

        } else {

            Toast.makeText(applicationContext, "Error in Image Saved ",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
