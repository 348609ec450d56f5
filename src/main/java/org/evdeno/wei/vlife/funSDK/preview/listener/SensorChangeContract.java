/*
 * Callbacks a zoom screen receives: the channel to switch to, the sensor info that was read, each
 * sensor's scale limits once known, and the outcome of lens switches and zoom changes.
 */
package org.evdeno.wei.vlife.funSDK.preview.listener;

import com.lib.sdk.bean.SensorInfoBean;

import java.util.ArrayList;

/** Zoom of a camera with one or more lenses (sensors). */
public class SensorChangeContract {
    public interface ISensorChangeView {
        void changeChannel(int chnId);

        void onGetSensorResult(String devId, int result, SensorInfoBean sensor);

        void onInitSensor(String devId, ArrayList<Float> scaleList);

        void onSetSensorResult(String devId, boolean result);

        void onSetScaleResult(String devId, float scale, boolean result);
    }
}
