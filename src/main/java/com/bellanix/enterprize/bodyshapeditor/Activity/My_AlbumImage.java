/*
 * Lists the app's saved pictures in a three-column grid in reverse path order, and can share one
 * picture with a chosen app. onCreate loads a banner ad only when a network is up and starts a
 * storage permission check on Android M and later. It then fills the static
 * AppConfig.savedImagePaths list through loadImages, sorts that list, and hands it to an
 * AlbumAdapter whose listener is bound to this activity. Other classes share that path list, so
 * loadImages clears it before every rebuild. shareToApp reads selectedIndex, which must point into
 * that same list.
 */
package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppConfig;
import app.ui.gallery.AlbumAdapter;
import app.listeners.AlbumPermissionListener;

import com.dexy.enterprize.bodyshapeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.Collections;

public class My_AlbumImage extends AppCompatActivity {

    /**
     * Position in AppConfig.savedImagePaths of the picture that shareToApp sends. It starts at 0,
     * so the list must hold at least one path before sharing.
     */
    public int selectedIndex = 0;
    public ImageView instagramButton, shareButton;
    public TextView emptyText;
    public AlbumAdapter albumAdapter;
    public Dialog deleteDialog,fullScreenDialog;
    public LinearLayout deleteButton;
    public ImageView backButton,facebookButton,whatsAppButton,closeButton;
    public RecyclerView albumGrid;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Gives the album listeners the album activity.
     */
    public static class ImageViewHolder {
        /**
         * The AlbumItemListener constructor sets this to the same activity as its owner field.
         */
        public My_AlbumImage activity;
    }

    /**
     * The adapter's listener; the same object is the ImageViewHolder of the album listeners.
     */
    public static class AlbumItemListener extends ImageViewHolder implements AlbumAdapter.AlbumListener {
        public final My_AlbumImage owner;

        public AlbumItemListener(My_AlbumImage owner) {
            this.owner = owner;
            this.activity = owner;
        }
    }



    /**
     * Shares the image at selectedIndex with one target package. selectedIndex must be a valid index
     * into AppConfig.savedImagePaths, or get throws. If the package is missing, only a toast
     * appears.
     */
    public static void shareToApp(My_AlbumImage my_albumImage, String packageName) {
        boolean installed;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider", so it has to match the FileProvider
        // authority the app declares. The URI is built before the install check, so a bad index or
        // file fails even when the target app is missing.
        String authority = my_albumImage.getApplicationContext().getPackageName() + ".provider";
        File imageFile = new File(AppConfig.savedImagePaths.get(my_albumImage.selectedIndex));
        Uri BmpUri = FileProvider.getUriForFile(my_albumImage, authority, imageFile);
        share.setType("image/*");
        // The receiving app is allowed to read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, BmpUri);
        PackageManager pm = my_albumImage.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // Catching that exception is the only install test here.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            // setPackage limits the send to activities of that one package instead of every app
            // that accepts images.
            share.setPackage(packageName);
            my_albumImage.startActivity(share);
            return;
        }
        Toast.makeText(my_albumImage, "Application is not installed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my__album_image);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net != null && net.isConnectedOrConnecting()) {
            this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            this.adView = new AdView(this);
            this.adView.setAdUnitId(getString(R.string.admob_adaptive_banner));
            this.adContainer.addView(this.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            // Requests from the listed test device are served as test ads. Other devices send
            // normal requests.
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = builder.build();
            // The adaptive banner takes the full screen width in dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The width in dp is pixels divided by density, then truncated. For example, 1080 px
            // at density 2.625 gives 411.4, so the banner is sized for 411 dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
            this.adView.setAdSize(adSize);
            this.adView.loadAd(adRequest);
        } else {
            Toast.makeText(this, "Check Internet Connction", Toast.LENGTH_SHORT).show();
        }
        // On M and later, AlbumPermissionListener gets this activity. The loadImages call further
        // down runs right after the check starts, whether or not the check has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new AlbumPermissionListener(this)).check();
        } else {
            loadImages();
        }
        this.albumGrid = (RecyclerView) findViewById(R.id.recMyAlbum);
        this.backButton = (ImageView) findViewById(R.id.imgBack1);
        this.emptyText = (TextView) findViewById(R.id.txt_Empty);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                My_AlbumImage.this.onBackPressed();
            }
        });
        loadImages();
        // This empty or non-empty choice uses the list as loadImages just left it. Sorting
        // afterwards does not change its size.
        if (AppConfig.savedImagePaths.size() <= 0) {
            this.albumGrid.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.albumGrid.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
        }
        // Sorting and then reversing gives descending string order. For example, a.jpg, c.jpg,
        // b.jpg become c.jpg, b.jpg, a.jpg.
        Collections.sort(AppConfig.savedImagePaths);
        Collections.reverse(AppConfig.savedImagePaths);
        this.albumAdapter = new AlbumAdapter(this, new AlbumItemListener(this));
        this.albumGrid.setLayoutManager(new GridLayoutManager(this, 3));
        this.albumGrid.setItemAnimator(new DefaultItemAnimator());
        this.albumGrid.setAdapter(this.albumAdapter);
    }


    // Collects the saved images larger than 2 KB from the app folder
    public final void loadImages() {

        // Clearing first stops repeated calls, from onCreate and refreshImages, from adding the
        // same paths twice.
        AppConfig.savedImagePaths.clear();

        // Scans only the top level of the "Perfect Body Editor" folder on external storage.
        // listFiles returns null when that folder is missing or unreadable, and the list then
        // stays empty.
        File f = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Perfect Body Editor" + "/");
        File[] fileArray = f.listFiles();
        if (fileArray == null) {
            System.out.println("Empty Folder");
        } else {
            // Walks the array from its last element down to index 0. listFiles gives no fixed
            // order, so the sort in onCreate decides the displayed order.
            for (int i = fileArray.length; --i >= 0; ) {
                String str = fileArray[i].toString();
                File file = new File(str);
                Log.d("" + file.length(), "" + file.length());
                // Files of 2048 bytes or less are only logged and left out, not deleted. A
                // 2048-byte file is skipped, while a 2049-byte file goes on to the extension test.
                if (file.length() <= 2048) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    AppConfig.savedImagePaths.add(str);
                }
            }

        }

    }

    /**
     * Only rebuilds the shared path list. It does not sort the list or update the adapter or the
     * empty-text view.
     */
    public static void refreshImages(My_AlbumImage my_albumImage) {
        my_albumImage.loadImages();
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen directly, which returns to the activity below it.
        finish();
    }


}
