/*
 * Keeps a process-wide static record of activities. Callers register and unregister instances in a
 * list that isActivityRunning scans by exact class, and they store the foreground activity
 * separately through setCurrentActivity. getCurrentActivity returns that stored value directly
 * when it is set. Otherwise, off the main thread, it posts a read to the main looper and blocks
 * until the main thread hands the field back.
 */
package org.evdeno.wei.vlife.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static final List<Activity> activityList = new ArrayList<>();

    /**
     * Volatile so a value written on the main thread is seen by other threads without locking.
     */
    private static volatile Activity currentActivity;

    public static void addActivityStack(Activity activity) {
        activityList.add(activity);
    }

    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }

        if (isOnMainThread()) {
            return currentActivity;
        }

        final Object lock = new Object();
        final Activity[] res = new Activity[1];
        // Post while holding the lock so the main thread cannot notify before we wait
        synchronized (lock) {
            new Handler(Looper.getMainLooper())
                    .post(
                            () -> {
                                synchronized (lock) {
                                    res[0] = currentActivity;
                                    lock.notify();
                                }
                            });
            try {
                // wait releases the lock, which lets the posted runnable enter; if interrupted,
                // res[0] may still be null and is returned as is.
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return res[0];
    }

    public static boolean isActivityRunning(Class<?> cls) {
        for (Activity activity : activityList) {
            // Exact class comparison, so a subclass instance does not count as running cls.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeActivityStack(Activity activity) {
        activityList.remove(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
