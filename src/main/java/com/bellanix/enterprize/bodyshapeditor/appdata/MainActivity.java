/*
 * Runs the home screen. onClick sends the privacy icon to WebActivity and the gallery card to the
 * system image picker. The album card opens a waiting dialog that loads a Facebook interstitial
 * through InterstitialAdListener. On Android M and later both cards first pass through
 * checkPermissionAndOpen, which continues only when both storage permissions are granted. A picked
 * image's URI is stored in SharedImage.uri before CropImage_Activity starts. When a network is up
 * a Facebook native ad is loaded, onDestroy destroys both ads, and back opens an exit dialog whose
 * three buttons go to separate listeners.
 */
package com.bellanix.enterprize.bodyshapeditor.appdata;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.filter.bulge.SharedImage;
import app.main.ExitNoListener;
import app.main.ExitYesListener;
import app.main.InterstitialAdListener;
import app.main.NativeAdListener;
import app.main.RateNowListener;

import com.dexy.enterprize.bodyshapeditor.R;
import com.bellanix.enterprize.bodyshapeditor.Activity.CropImage_Activity;
import com.bellanix.enterprize.bodyshapeditor.Activity.My_AlbumImage;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public MaterialCardView galleryCard, albumCard;
    /**
     * Request code for the image picker. onActivityResult compares against this field through
     * this.requestCode, because its parameter has the same name.
     */
    public int requestCode = 111;
    /**
     * Both storage permissions. onRequestPermissionsResult asks for them again with code 100.
     */
    public String[] permissions={"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
    public InterstitialAd interstitialAd;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public final String className = MainActivity.class.getSimpleName();
    public AppCompatDialog adDialog;
    public Dialog exitDialog;
    public ImageView privacyButton;
    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        galleryCard = findViewById(R.id.lay_gallery);
        galleryCard.setOnClickListener(this);
        albumCard = findViewById(R.id.lay_album);
        albumCard.setOnClickListener(this);
        privacyButton = findViewById(R.id.imgPrivacy);
        privacyButton.setOnClickListener(this);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            Toast.makeText(this, "internet Connection", Toast.LENGTH_SHORT).show();
        } else {
            // The native placement id comes from resources, and NativeAdListener receives this
            // activity.
            nativeAd = new NativeAd(this, getString(R.string.fb_native));
            nativeAd.setAdListener(new NativeAdListener(this));
            nativeAd.loadAd();
        }


    }

    // Shows a waiting dialog while the interstitial ad loads
    public final void showAdDialog() {
        adDialog = new AppCompatDialog(this, 0);
        adDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.dialog_ad);
        // Because the dialog is not cancelable, back presses and outside touches do not close it.
        // It stays until some code calls dismiss().
        adDialog.setCancelable(false);
        // Every call creates and loads a new interstitial, replacing the field; the old one is
        // destroyed first.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        this.interstitialAd.loadAd();
        adDialog.show();
    }

    /**
     * Static entry point that the permission callback in checkPermissionAndOpen uses for step "2".
     */
    public static void requestAdDialog(MainActivity mainActivity) {
        mainActivity.showAdDialog();
    }

    /**
     * Starts the album screen on top of the given activity.
     */
    public static void openAlbum(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, My_AlbumImage.class));
    }

    @Override
    public void onDestroy() {
        // Either ad can be null here. The native ad is null when the app was offline at start, and
        // the interstitial stays null until the album dialog first runs.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Each back press builds a new exit dialog and overwrites the field. The dialog is not
        // cancelable, so back and outside touches do not close it.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.back_dialog);
        exitDialog.setCancelable(false);
        Button rateNow = (Button) exitDialog.findViewById(R.id.exit_ratenow);
        Button exitNo = (Button) exitDialog.findViewById(R.id.exit_no);
        Button exitYes = (Button) exitDialog.findViewById(R.id.exit_yes);
        exitDialog.show();
        exitYes.setOnClickListener(new ExitYesListener(this));
        rateNow.setOnClickListener(new RateNowListener(this));
        exitNo.setOnClickListener(new ExitNoListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgPrivacy:
                startActivity(new Intent(this, WebActivity.class));
                break;
            case R.id.lay_album:
                // On M and later the step string "2" is passed and the method returns. Older
                // versions show the dialog at once, since permissions there are granted at
                // install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndOpen("2");
                    return;
                }
                showAdDialog();
                break;
            case R.id.lay_gallery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionAndOpen("1");
                    return;
                }
                // startActivityForResult throws ActivityNotFoundException when no app handles
                // ACTION_PICK. The exception is only printed, so the tap has no visible effect.
                try {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }






    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and null data are ignored. The URI goes to the crop
        // screen through the static SharedImage.uri, not an extra.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            SharedImage.uri = data.getData();
            startActivity(new Intent(this, CropImage_Activity.class));
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // This runs for any request code. If the first result is denied, both storage permissions
        // are requested again with code 100, while an empty result array requests nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 100);
        }
    }
    // "1" opens the gallery picker, "2" shows the ad dialog
    public void checkPermissionAndOpen(final String nextStep) {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            // Continuing the token lets the system dialog appear again without a rationale screen.
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // If any permission is denied, nothing happens and no message is shown. A step
                // string other than "1" or "2" also does nothing.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    if (nextStep.equals("1")) {
                        MainActivity.openGalleryPicker(MainActivity.this);
                    } else if (nextStep.equals("2")) {
                        MainActivity.requestAdDialog(MainActivity.this);
                    }
                }
            }
        }).check();
    }
    /**
     * Same picker launch as the pre-M gallery branch, using the same request code so
     * onActivityResult accepts the result.
     */
    public static void openGalleryPicker(MainActivity mainActivity) {
        try {
            mainActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), mainActivity.requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
