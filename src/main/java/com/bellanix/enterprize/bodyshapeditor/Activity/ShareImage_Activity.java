package com.bellanix.enterprize.bodyshapeditor.Activity;

import a.b.k.k;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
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
import b.e.b.b.a.s;
import b.e.b.b.a.u.c_2;
import b.e.b.b.a.u.j;
import b.e.b.b.c.q.e_2;
import b.e.b.b.f.a.bl2;
import b.e.b.b.f.a.fb;
import b.e.b.b.f.a.g5;
import b.e.b.b.f.a.hl2;
import b.e.b.b.f.a.ik2;
import b.e.b.b.f.a.l2;
import b.e.b.b.f.a.ml2;
import b.e.b.b.f.a.w4;
import b.e.b.b.f.a.xl2;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.appdata.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.karumi.dexter.Dexter;

import java.io.File;

/**
 * Result screen. It shows the image from the "path" extra, a native ad and a blinking album
 * button.
 */
public class ShareImage_Activity extends AppCompatActivity {
    public ImageView backButton, albumButton, shareImageView;
    public j nativeAd;
    public String path;
    public LinearLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_save_image);
        if (isNetworkAvailable()) {
            this.nativeAdLayout = (LinearLayout) findViewById(R.id.layoutNativeAdvance);
            if (isNetworkAvailable()) {
                String str = getResources().getString(R.string.admob_native_advance);
                // Builds the native advanced ad loader and requests an ad
                k.i.s(this, "context cannot be null");
                bl2 clientFactory = ml2.j.b_4;
                fb adapterFactory = new fb();
                xl2 loaderBuilder = (xl2) new hl2(clientFactory, this, str, adapterFactory).b(this, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
                // Each registration can throw RemoteException. Failures are only logged, and
                // building the loader continues.
                try {
                    loaderBuilder.u1(new g5(loadedListener));
                } catch (RemoteException e) {
                    e_2.i3("Failed to add google native ad listener", e);
                }
                s.a_2 videoOptionsBuilder = new s.a_2();
                // Default video options from a fresh builder are attached to the native ad
                // options.
                s videoOptions = new s(videoOptionsBuilder, null);
                c_2.a_2 optionsBuilder = new c_2.a_2();
                optionsBuilder.e = videoOptions;
                c_2 nativeAdOptions = optionsBuilder.a();
                try {
                    loaderBuilder.R2(new l2(nativeAdOptions));
                } catch (RemoteException e) {
                    e_2.i3("Failed to specify native ad options", e);
                }
                ShareAdListener adListener = new ShareAdListener(this);
                try {
                    loaderBuilder.Z1(new ik2(adListener));
                } catch (RemoteException e) {
                    e_2.i3("Failed to set AdListener.", e);
                }
                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(this, loaderBuilder.E3());
                } catch (RemoteException e) {
                    e_2.c3("Failed to build AdLoader.", e);
                    adLoader = null;
                }
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                Toast.makeText(this, "Please internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.albumButton = (ImageView) findViewById(R.id.icAlbum);
        this.shareImageView = (ImageView) findViewById(R.id.main_share_image);
        getIntent();
        // The "path" extra must be present, because new File(null) throws. A file that cannot be
        // decoded gives a null bitmap.
        this.path = getIntent().getStringExtra("path");
        Bitmap myBitmap = BitmapFactory.decodeFile(new File(this.path).getAbsolutePath());
        // The bitmap is kept in a static field, so it outlives this activity until it is replaced.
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
                // Below API 23 this goes straight to MainActivity. From 23 the permission listener
                // decides the next step.
                if (Build.VERSION.SDK_INT >= 23) {
                    ShareImage_Activity shareImage_Activity = ShareImage_Activity.this;
                    Dexter.withActivity(shareImage_Activity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener(shareImage_Activity)).check();
                    return;
                }
                Intent i = new Intent(ShareImage_Activity.this, MainActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP. An existing MainActivity is reused and the
                // activities above it are finished.
                i.setFlags(67108864);
                ShareImage_Activity.this.startActivity(i);
            }
        });
    }

    @Override
    public void onDestroy() {
        // nativeAd stays null unless an ad was assigned. Remote failures while destroying it are
        // only logged.
        j ad = this.nativeAd;
        if (ad != null) {
            w4 loadedAd = (w4) ad;
            try {
                loadedAd.a.destroy();
            } catch (RemoteException e) {
                e_2.c3("", e);
            }
        }
        super.onDestroy();
    }

    /**
     * True when a network is connected or connecting; this does not prove internet access.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity with CLEAR_TOP rather than the previous screen, then
        // finishes this one.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(67108864);
        startActivity(i);
        finish();
        AppExitHelper.handleExit();
    }
}
