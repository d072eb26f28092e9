/*
 * Shows a full-screen splash while startup work runs. It logs the Firebase instance token when one
 * is available, initializes Mobile Ads, starts loading an interstitial, and registers a Facebook
 * Audience Network test device. It then asks for write-storage permission if the app does not hold
 * it. With the permission held or granted, two chained handler posts wait 300 ms and then 4000 ms
 * before calling goToMain; a denial calls goToMain at once. goToMain opens MainActivity, finishes
 * the splash, and shows the interstitial only if it has loaded by then.
 */
package com.bellanix.enterprize.bodyshapeditor.appdata;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.InitListener;

import com.dexy.enterprize.bodyshapeditor.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class HomeSplash extends AppCompatActivity {

    /**
     * Main-thread handler shared by the delayed launch and by onDestroy, which clears its queue.
     */
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd;

    public static void goToMain(HomeSplash homeSplash) {
        Intent intent = new Intent(homeSplash, MainActivity.class);
        homeSplash.startActivity(intent);
        homeSplash.finish();
        // If the interstitial has not finished loading when the delay ends, no ad is shown and
        // nothing waits for it.
        if (homeSplash.interstitialAd != null && homeSplash.interstitialAd.isLoaded()) {
            homeSplash.interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnCompleteListener<InstanceIdResult> tokenListener = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                // Failed token requests are ignored. The listener runs on the main thread through
                // TaskExecutors.MAIN_THREAD.
                if (task.isSuccessful()) {
                    Log.d("AppClass", task.getResult().getToken());
                }
            }
        };
        instanceIdTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);

        InitListener initListener = new InitListener(this);

        // Initializes the mobile ads settings manager once and registers the init listener
        MobileAds.initialize(this, initListener);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        AdSettings.addTestDevice(getResources().getString(R.string.fb_deviceid));
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // onRequestPermissionsResult matches this request code, 100.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
            // The outer post waits 300 ms and the inner one 4000 ms more, so MainActivity opens
            // about 4.3 s after this point.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    HomeSplash.this.handler.postDelayed(new Runnable() {
                        public void run() {
                            HomeSplash.goToMain(HomeSplash.this);
                        }
                    }, 4000);
                }
            }, 300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, since only one permission was requested. Other
        // request codes are ignored.
        if (requestCode == 100) {
            // An empty result (an interrupted request) counts as a denial. A denial shows a toast
            // and opens MainActivity at once; its cards ask for storage again when they need it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This is the same 300 ms plus 4000 ms chain as in onCreate.
                this.handler.postDelayed(new Runnable() {
                    public void run() {
                        HomeSplash.this.handler.postDelayed(new Runnable() {
                            public void run() {
                                HomeSplash.goToMain(HomeSplash.this);
                            }
                        }, 4000);
                    }
                }, 300);
                return;
            }
            Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            HomeSplash.goToMain(this);
        }
    }

    @Override
    public void onDestroy() {
        // A splash closed before its delay ends opens nothing.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
