package com.bellanix.enterprize.bodyshapeditor.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Back handling of the screens: closes the screen on top. AppController registers an instance for
 * the activity lifecycle callbacks, so the static calls know which activity that is.
 */
public class AppExitHelper implements Application.ActivityLifecycleCallbacks {

    public static Activity currentActivity;

    public static void exit() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    public static void handleExit() {
        exit();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
