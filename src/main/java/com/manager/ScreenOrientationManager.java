/*
 * Keeps one shared instance that forces an activity into landscape, portrait or sensor orientation
 * and, when asked, hands control back to the sensor after a two-second delay. Each call records
 * the activity's hashCode in a synchronized map. Release removes that key, and once the map is
 * empty it cancels any pending delayed task and restores sensor orientation. The delayed return
 * and sensorScreen act only when the system auto-rotate setting reads 1. Only one delayed task is
 * pending at a time, because each new request cancels the previous one before posting.
 */
package com.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.provider.Settings;

import java.util.HashMap;

public class ScreenOrientationManager {
    /**
     * Delay in milliseconds before a forced orientation is handed back to the sensor.
     */
    private static final int CHANGE_SENSOR_TIME=2000;
    private Runnable runnable;
    private Handler handler;

    private static ScreenOrientationManager manager;

    /**
     * Keys are activity hashCodes rather than the activities themselves, and every value put is
     * true, so only the key set matters.
     */
    private HashMap<Integer,Boolean> addManagerMaps=new HashMap<>();

    private ScreenOrientationManager(){

    }

    public static synchronized ScreenOrientationManager getInstance(){
        if(manager==null){
            manager=new ScreenOrientationManager();
        }
        return manager;
    }

    /**
     * Returns the auto-rotate setting, or 0 when activity is null or the setting is missing, so
     * callers treat both cases as rotation locked.
     */
    public static int getSystemSettingAccelerometer(Activity activity) {
        if(null==activity){
            return 0;
        }
        int accelerometerValue = 0;
        try {
            accelerometerValue = Settings.System.getInt(activity.getContentResolver(),Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return accelerometerValue;
    }

    public void landscapeScreen(final Activity activity, boolean isCanListening){
        try {
            synchronized (addManagerMaps){
                addManagerMaps.put(activity.hashCode(),true);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // With isCanListening false the activity stays locked in landscape until something
            // else changes its orientation.
            if(isCanListening){
                changeScreenOrientationSensor(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void portraitScreen(final Activity activity, boolean isCanListening){
        try {
            synchronized (addManagerMaps){
                addManagerMaps.put(activity.hashCode(),true);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(isCanListening){
                changeScreenOrientationSensor(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sensorScreen(final Activity activity){
        try {
            synchronized (addManagerMaps){
                addManagerMaps.put(activity.hashCode(),true);
            }
            if(getSystemSettingAccelerometer(activity)==1){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeScreenOrientationSensor(final Activity activity){
        try {
            if(getSystemSettingAccelerometer(activity)==1){
                // Cancels any earlier pending return, so rapid calls, even from different
                // activities, leave only the newest two-second timer running.
                if(null!=runnable&&null!=handler){
                    handler.removeCallbacks(runnable);
                }

                // Return to sensor orientation after a delay
                runnable=new Runnable() {
                    @Override
                    public void run()
                    {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        handler.removeCallbacks(runnable);
                    }
                };
                // The Handler binds to the calling thread's looper, so this path needs a looper
                // thread such as the main thread; otherwise the exception is caught below.
                handler=new Handler();
                handler.postDelayed(runnable,CHANGE_SENSOR_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release(Activity activity){
        try {
            synchronized (addManagerMaps){
                // An activity that was never registered is ignored here, but it still triggers the
                // reset below if the map is already empty.
                if(addManagerMaps.containsKey(activity.hashCode())){
                    addManagerMaps.remove(activity.hashCode());
                }
                // Only the release that empties the map cancels the shared timer; earlier releases
                // leave it pending for whichever activity posted it.
                if(addManagerMaps.isEmpty()){
                    if(null!=runnable&&null!=handler){
                        handler.removeCallbacks(runnable);
                        runnable=null;
                        handler=null;
                    }
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
