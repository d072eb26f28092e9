/*
 * Crops the image at SharedImage.uri and hands the result to the editor through
 * SharedImage.bitmap. onCreate builds the views, starts the crop view's asynchronous load and
 * requests an interstitial ad. The save button stores the cropped bitmap, opens Edit_Activity,
 * finishes this screen, and then shows the ad if it has finished loading. The back key and the
 * back icon both go to AppExitHelper.exit() instead of finishing the screen.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.filter.bulge.SharedImage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.dexy.enterprize.bodyshapeditor.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImage_Activity extends AppCompatActivity implements View.OnClickListener {

    public CropImageView cropView;
    public ImageView backIcon, saveIcon;

    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {

        AppExitHelper.exit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;

            case R.id.ic_save_crop:
                // getCroppedImage returns the region currently framed in cropView. It goes into
                // the static holder because Edit_Activity reads SharedImage.bitmap, not an intent
                // extra.
                SharedImage.bitmap = cropView.getCroppedImage();

                Intent intent = new Intent(getApplicationContext(), Edit_Activity.class);
                startActivity(intent);
                finish();

                // If the ad has not loaded by the time of the click, no ad is shown and nothing
                // retries.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // An exception from view setup or the ad request is only printed, so the screen can be
        // left partly set up.
        try {

            initViews();

            loadInterstitialAd();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public final void initViews() {

        cropView = (CropImageView) findViewById(R.id.Crop_Images);
        cropView.setOnClickListener(this);

        backIcon = (ImageView) findViewById(R.id.ic_back);
        backIcon.setOnClickListener(this);

        saveIcon = (ImageView) findViewById(R.id.ic_save_crop);
        saveIcon.setOnClickListener(this);

        // The image arrives after onCreate returns. The aspect ratio is left free, so the crop
        // frame can take any width-to-height ratio.
        cropView.setImageUriAsync(SharedImage.uri);
        cropView.setFixedAspectRatio(false);
    }
}
