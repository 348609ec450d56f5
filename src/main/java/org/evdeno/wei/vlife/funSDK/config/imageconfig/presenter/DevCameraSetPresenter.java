/*
 * Reads and writes the picture configuration and the wide-dynamic-range switch. getCameraInfo
 * starts two independent reads, so the view's two callbacks may arrive in either order. The
 * picture configuration travels as raw JSON: the view gets the reply text and sends back a
 * complete message. The switch is saved by reading, changing and writing the extended
 * configuration, so its other fields go back unchanged.
 */
package org.evdeno.wei.vlife.funSDK.config.imageconfig.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.sdk.bean.HandleConfigData;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;
import org.evdeno.wei.vlife.funSDK.config.imageconfig.listener.DevCameraSetContract;

/** The camera's picture settings ("Camera.Param") and wide dynamic range ("Camera.ParamEx" BroadTrends.AutoGain). */
public class DevCameraSetPresenter extends XMBasePresenter<DeviceManager> implements DevCameraSetContract.IDevCameraSetPresenter {
    public static final String CAMERA_PARAM = "Camera.Param", CAMERA_PARAM_EX = "Camera.ParamEx";
    private final DevCameraSetContract.IDevCameraSetView view;

    public DevCameraSetPresenter(DevCameraSetContract.IDevCameraSetView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    @Override
    public void getCameraInfo() {
        DevConfigCall.get(getDevId(), CAMERA_PARAM, 0, (json, errorId) -> view.onUpdateView(json, json != null));
        DevConfigCall.get(getDevId(), CAMERA_PARAM_EX, 0, (json, errorId) -> {
            JSONObject ex = json == null ? null : JSON.parseObject(json).getJSONObject(CAMERA_PARAM_EX);
            JSONObject broad = ex == null ? null : ex.getJSONObject("BroadTrends");
            // WDR counts as on only when BroadTrends.AutoGain is exactly 1. A failed read or a
            // missing object reports off.
            view.onWDRConfig(json != null, broad != null && broad.getIntValue("AutoGain") == 1);
        });
    }

    /** cameraInfo is the whole {"Name":…} message (see DevCameraConfig.getSendMsg). */
    @Override
    public void setCameraInfo(String cameraInfo) {
        DevConfigCall.set(getDevId(), CAMERA_PARAM, cameraInfo, 0, (json, errorId) -> {
            view.onSaveResult(errorId);
            // On failure both callbacks fire: first the save result, then an error message that
            // holds only the error id.
            if (json == null) view.error(String.valueOf(errorId));
        });
    }

    @Override
    public void setWDRConfig(boolean enable) {
        // Fetches the current extended configuration so that only AutoGain changes. The write
        // starts inside this callback, after the read has answered.
        DevConfigCall.get(getDevId(), CAMERA_PARAM_EX, 0, (cur, curErr) -> {
            if (cur == null) {
                view.onSetWDRConfigResult(false, curErr);
                return;
            }
            JSONObject ex = JSON.parseObject(cur).getJSONObject(CAMERA_PARAM_EX);
            // Missing levels are created, so a reply without them still yields a full message.
            if (ex == null) ex = new JSONObject();
            JSONObject broad = ex.getJSONObject("BroadTrends");
            if (broad == null) broad = new JSONObject();
            broad.put("AutoGain", enable ? 1 : 0);
            ex.put("BroadTrends", broad);
            DevConfigCall.set(getDevId(), CAMERA_PARAM_EX, HandleConfigData.getSendData(CAMERA_PARAM_EX, ex), 0,
                    (json, errorId) -> view.onSetWDRConfigResult(json != null, errorId));
        });
    }
}
