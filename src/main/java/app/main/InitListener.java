/*
 * Completion callback for Mobile Ads initialization started from the splash screen; it only writes
 * a debug log line and reads neither the status nor the activity it holds.
 */
package app.main;

import android.util.Log;

import com.bellanix.enterprize.bodyshapeditor.appdata.HomeSplash;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitListener implements OnInitializationCompleteListener {

    public final HomeSplash activity;

    public InitListener(HomeSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("AppClass", "Mobile ads initialized");
    }
}
