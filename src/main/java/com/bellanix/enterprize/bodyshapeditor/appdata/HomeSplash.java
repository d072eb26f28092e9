package com.bellanix.enterprize.bodyshapeditor.appdata;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.main.InitListener;
import b.e.b.b.a.p;
import b.e.b.b.c.q.e_2;
import b.e.b.b.f.a.a0;
import b.e.b.b.f.a.ao2;
import b.e.b.b.f.a.bo2;
import b.e.b.b.f.a.f_2;
import b.e.b.b.f.a.fb;
import b.e.b.b.f.a.ml2;
import b.e.b.b.f.a.pm2;
import b.e.b.b.f.a.pn;
import b.e.b.b.f.a.wa;
import b.e.b.b.f.a.yn2;
import b.e.b.b.f.a.zn2;
import b.e.b.b.j.f0;
import b.e.b.b.j.k;

import com.dexy.enterprize.bodyshapeditor.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Splash screen. It logs the instance ID, sets up ads, preloads an interstitial and asks for write
 * permission, then opens MainActivity.
 */
public class HomeSplash extends AppCompatActivity {

    public Handler handler = new Handler();
    public InterstitialAd interstitialAd;

    /**
     * MainActivity starts and the splash finishes before the interstitial shows, so closing the ad
     * lands on MainActivity. Without an interstitial the switch happens with no ad.
     */
    public static void goToMain(HomeSplash homeSplash) {
        Intent intent = new Intent(homeSplash, MainActivity.class);
        homeSplash.startActivity(intent);
        homeSplash.finish();
        InterstitialAd interstitialAd = homeSplash.interstitialAd;
        if (interstitialAd != null && interstitialAd.a()) {
            homeSplash.interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.home_splash);
        // 1024 is FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnCompleteListener<InstanceIdResult> tokenListener = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (task.k()) {
                    Log.d("AppClass", task.getResult().a());
                }
            }
        };
        ((f0) instanceIdTask).b(k.a, tokenListener);

        InitListener initListener = new InitListener(this);

        // Initializes the mobile ads settings manager once and registers the init listener
        zn2 settingManager = zn2.e();
        // d is set to true under the lock before setup starts, so a later call while d is set only
        // adds its listener.
        synchronized (settingManager.b_4) {
            if (settingManager.d) {
                zn2.e().a_6.add(initListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                zn2.e().a_6.add(initListener);
                try {
                    if (wa.b_4 == null) {
                        wa.b_4 = new wa();
                    }
                    wa.b_4.b(this, null);
                    settingManager.d(this);
                    settingManager.c.I3(settingManager.new a_2(null));
                    settingManager.c.S0(new fb());
                    settingManager.c.initialize();
                    pm2 managerClient = settingManager.c;
                    yn2 initCallback = new yn2(settingManager, this);
                    managerClient.k7(null, new b.e.b.b.d.b_2<>(initCallback));
                    // The configuration is sent only when a or b is not -1; it is skipped when
                    // both are -1.
                    if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                        p configuration = settingManager.g;
                        try {
                            settingManager.c.w1(new f_2(configuration));
                        } catch (RemoteException e) {
                            e_2.c3("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(this);
                    b.e.b.b.f.a.p<Boolean> initFlag = a0.y2;
                    if (!ml2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        e_2.A3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new ao2(settingManager);
                        // In this branch the listener is notified through a posted runnable.
                        pn.b_4.post(new bo2(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    e_2.i3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Registers the resource device ID as a test device with the com.facebook.ads SDK.
        AdSettings.addTestDevice(getResources().getString(R.string.fb_deviceid));
        if (a.h.f.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // The return value is ignored, and no rationale is ever shown.
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // The splash only moves on from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
            // The nested delays add up: 300 ms + 4000 ms = 4.3 s before MainActivity opens.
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
        // 100 matches the request code used in onCreate.
        if (requestCode == 100) {
            int result_len = grantResults.length;
            // An empty result (an interrupted request) counts as a denial. On a denial only a
            // toast shows, and the splash stays open.
            if (result_len > 0 && grantResults[0] == 0) {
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
        }
    }
}
