/*
 * Shows a finished picture whose file path arrives in the "path" intent extra, and keeps the
 * decoded bitmap in the static SharedImage.bitmap for other screens. When a network is available
 * it requests a native advanced ad, and NativeAdLoadedListener and ShareAdListener receive the
 * results. The album button runs a storage permission check on Android M and later, handing
 * control to PermissionListener; on older versions it opens MainActivity directly. Back also
 * returns to MainActivity with CLEAR_TOP, then finishes this screen.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.bulge.SharedImage;
import app.listeners.NativeAdLoadedListener;
import app.listeners.PermissionListener;
import app.listeners.ShareAdListener;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.karumi.dexter.Dexter;

import java.io.File;

public class ShareImage_Activity extends AppCompatActivity {
    public ImageView backButton, albumButton, shareImageView;
    public UnifiedNativeAd nativeAd;
    public String path;
    public LinearLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        if (isNetworkAvailable()) {
            this.nativeAdLayout = (LinearLayout) findViewById(R.id.layoutNativeAdvance);
            if (isNetworkAvailable()) {
                // The native ad unit id comes from the string resources. Video ads use the default
                // VideoOptions.
                String str = getResources().getString(R.string.admob_native_advance);
                // Builds the native advanced ad loader and requests an ad
                AdLoader adLoader = new AdLoader.Builder(this, str)
                        .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build())
                        .withAdListener(new ShareAdListener(this))
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                Toast.makeText(this, "Please internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.albumButton = (ImageView) findViewById(R.id.icAlbum);
        this.shareImageView = (ImageView) findViewById(R.id.main_share_image);
        // The starting intent must carry a "path" extra, because a missing one makes new
        // File(null) throw NullPointerException.
        this.path = getIntent().getStringExtra("path");
        // decodeFile returns null for an unreadable or non-image file. That leaves the view empty
        // and SharedImage.bitmap null.
        Bitmap myBitmap = BitmapFactory.decodeFile(new File(this.path).getAbsolutePath());
        SharedImage.bitmap = myBitmap;
        this.shareImageView.setImageBitmap(myBitmap);
        this.albumButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ShareImage_Activity.this.onBackPressed();
            }
        });
        this.albumButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The return hands the rest of the flow to PermissionListener, so MainActivity
                    // is opened here only below M.
                    Dexter.withActivity(ShareImage_Activity.this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener(ShareImage_Activity.this)).check();
                    return;
                }
                Intent i = new Intent(ShareImage_Activity.this, MainActivity.class);
                // With CLEAR_TOP an existing MainActivity is reused and the
                // activities above it are finished.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShareImage_Activity.this.startActivity(i);
            }
        });
    }

    @Override
    public void onDestroy() {
        // nativeAd stays null unless an ad was assigned.
        UnifiedNativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * getActiveNetworkInfo is null when there is no default network. A network that is still
     * connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses an existing MainActivity and finishes the screens above it. finish()
        // then closes this screen, and AppExitHelper.handleExit runs last.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        AppExitHelper.handleExit();
    }
}
