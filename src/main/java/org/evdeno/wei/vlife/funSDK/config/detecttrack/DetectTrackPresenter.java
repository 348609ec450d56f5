/*
 * Reads the motion-tracking configuration as a generic map, lets the view edit that same map and
 * writes it back. It also drives the pan-tilt head directly and stores the current position as the
 * watch preset. A read parses the reply with fastjson to pull out the object under the
 * configuration name, then parses that object again with Gson into the LinkedTreeMap held in
 * detectTrack. setDetectTrack does nothing until a read has produced that map.
 */
package org.evdeno.wei.vlife.funSDK.config.detecttrack;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.LinkedTreeMap;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.PtzCtrlInfoBean;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;

/**
 * Motion tracking of a PTZ camera ("Detect.DetectTrack"). The map handed to the view is the one
 * setDetectTrack sends back, so the view edits it in place.
 */
public class DetectTrackPresenter extends XMBasePresenter<DeviceManager> implements DetectTrackContract.IDetectTrackPresenter {
    public static final String DETECT_TRACK = "Detect.DetectTrack";
    private final DetectTrackContract.IDetectTrackView view;
    /**
     * Null until the first successful read. A later failed read keeps the earlier map, and the
     * view is handed it even then.
     */
    private LinkedTreeMap<String, Object> detectTrack;

    public DetectTrackPresenter(DetectTrackContract.IDetectTrackView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    @Override
    public void getDetectTrack() {
        DevConfigCall.get(getDevId(), DETECT_TRACK, 0, (json, errorId) -> {
            if (json != null) {
                Object value = JSON.parseObject(json).get(DETECT_TRACK);
                // LONG_OR_DOUBLE makes Gson keep whole numbers such as 1 as Long rather than
                // Double 1.0, so they are sent back in the same form. A missing object becomes an
                // empty map.
                detectTrack = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                        .fromJson(value == null ? "{}" : JSON.toJSONString(value), LinkedTreeMap.class);
            }
            view.onGetDetectTrackResult(json != null, detectTrack, errorId);
        });
    }

    @Override
    public void setDetectTrack() {
        if (detectTrack == null) return;
        DevConfigCall.set(getDevId(), DETECT_TRACK, HandleConfigData.getSendData(DETECT_TRACK, detectTrack), 0,
                (json, errorId) -> view.onSetDetectRackResult(json != null, errorId));
    }

    @Override
    public void devicePTZControl(int command, int channel, int speed, boolean isStop) {
        PtzCtrlInfoBean bean = new PtzCtrlInfoBean();
        bean.devId = getDevId();
        bean.cmd = command;
        bean.chnId = channel;
        bean.speed = speed;
        bean.stop = isStop;
        // No listener is passed, so the outcome of the move is not reported.
        manager.devPTZControl(bean, null);
    }

    /** Makes the current position the one tracking returns to (preset "WatchPreset"). */
    @Override
    public void setWatchPreset() {
        DevConfigCall.cmd(getDevId(), 1400, "OPPTZControl", "{\"Command\":\"SetPreset\",\"Preset\":\"WatchPreset\"}",
                (json, errorId) -> view.onSetWatchPresetResult(json != null, errorId));
    }
}
