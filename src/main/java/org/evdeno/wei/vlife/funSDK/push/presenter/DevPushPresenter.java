/*
 * Reads and writes the camera's NetWork.PMS config through DevConfigCall and keeps the last known
 * push switch in pushOpen. Setting the device id triggers the read. openPush and closePush write a
 * new Enable value. Both paths report pushOpen to the view when the answer comes, so setDevId has
 * to be called before either write.
 */
package org.evdeno.wei.vlife.funSDK.push.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.sdk.bean.HandleConfigData;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;
import org.evdeno.wei.vlife.funSDK.push.listener.DevPushContract;

/** Turns the camera's alarm push on (with the name its messages carry) or off ("NetWork.PMS"). */
public class DevPushPresenter extends XMBasePresenter<DeviceManager> {
    public static final String PUSH = "NetWork.PMS";
    private final DevPushContract.IDevPushView view;
    private boolean pushOpen;

    public DevPushPresenter(DevPushContract.IDevPushView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    @Override
    public void setDevId(String devId) {
        super.setDevId(devId);
        DevConfigCall.get(devId, PUSH, -1, (json, errorId) -> {
            if (json == null) return;
            JSONObject pms = JSON.parseObject(json).getJSONObject(PUSH);
            // A missing NetWork.PMS object counts as off; a null answer returns early, so the view
            // hears nothing.
            pushOpen = pms != null && pms.getBooleanValue("Enable");
            view.onPushStateResult(pushOpen);
        });
    }

    public boolean isPushOpen() {
        return pushOpen;
    }

    private void setPush(boolean enable, String devName) {
        JSONObject pms = new JSONObject();
        pms.put("Enable", enable);
        pms.put("DevName", devName);
        DevConfigCall.set(getDevId(), PUSH, HandleConfigData.getSendData(PUSH, pms), -1, (json, errorId) -> {
            // pushOpen changes only when the write answers; after a failure the view is told the
            // unchanged state.
            if (json != null) pushOpen = enable;
            view.onPushStateResult(pushOpen);
        });
    }

    public void openPush(String devName) {
        setPush(true, devName);
    }

    public void closePush() {
        setPush(false, null);
    }
}
