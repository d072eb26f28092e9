/*
 * Initialises the Audience Network ads SDK once at process start and registers an AppExitHelper to
 * receive every activity's lifecycle callbacks.
 */
package com.bellanix.enterprize.bodyshapeditor;

import android.app.Application;

import com.bellanix.enterprize.bodyshapeditor.Activity.AppExitHelper;
import com.facebook.ads.AudienceNetworkAds;

public class AppController extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Lets AppExitHelper know the screen on top.
        registerActivityLifecycleCallbacks(new AppExitHelper());
    }
}
