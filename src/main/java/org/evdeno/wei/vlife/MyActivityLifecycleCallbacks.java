/*
 * Forwards three Android lifecycle events to ActivityManager: creation, resume and destruction.
 * The other callbacks do nothing.
 */
package org.evdeno.wei.vlife;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.evdeno.wei.vlife.view.ActivityManager;

/**
 * Keeps view/ActivityManager's stack of open screens and its current (resumed) screen.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The activity joins the stack at creation, before it is first shown.
        ActivityManager.addActivityStack(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityManager.removeActivityStack(activity);
        // A newly opened screen is resumed before the screen it replaced is destroyed. Clearing
        // the current activity without this check would therefore drop a live screen.
        if (ActivityManager.getCurrentActivity() == activity) {
            ActivityManager.setCurrentActivity(null);
        }
    }
}
