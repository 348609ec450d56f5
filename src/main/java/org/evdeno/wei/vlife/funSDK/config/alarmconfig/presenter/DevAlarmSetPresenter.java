/*
 * Reads the motion detection configuration of channel 0 into mMotion and writes mMotion back.
 * Between the two calls the view edits the bean it gets from getmMotion. Both directions go
 * through DevConfigCall with the device id of the base presenter, and each answer goes to the
 * view.
 */
package org.evdeno.wei.vlife.funSDK.config.alarmconfig.presenter;

import com.alibaba.fastjson.JSON;
import com.lib.sdk.bean.AlarmInfoBean;
import com.lib.sdk.bean.HandleConfigData;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.base.DevConfigCall;
import org.evdeno.wei.vlife.funSDK.config.alarmconfig.listener.DevAlarmSetContract;

/** Reads and saves the camera's motion detection ("Detect.MotionDetect" of channel 0). */
public class DevAlarmSetPresenter extends XMBasePresenter<DeviceManager> {
    public static final String MOTION_DETECT = "Detect.MotionDetect";
    /** updateUI's result for a configuration that was read. */
    public static final int RESULT_GOT = 2;
    private final DevAlarmSetContract.IDevAlarmSetView view;
    /**
     * Last bean that parsed. It is null until a read succeeds, and a failed or unparsable read
     * keeps the earlier bean.
     */
    private AlarmInfoBean mMotion;

    public DevAlarmSetPresenter(DevAlarmSetContract.IDevAlarmSetView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public AlarmInfoBean getmMotion() {
        return mMotion;
    }

    public void getDevAlarm() {
        DevConfigCall.get(getDevId(), MOTION_DETECT, 0, (json, errorId) -> {
            HandleConfigData<AlarmInfoBean> data = new HandleConfigData<>();
            // A reply that does not parse leaves mMotion as it was, yet the view still gets
            // RESULT_GOT, because only a null reply counts as an error.
            if (json != null && data.getDataObj(json, AlarmInfoBean.class)) mMotion = data.getObj();
            view.updateUI(mMotion, MOTION_DETECT, json == null ? errorId : RESULT_GOT);
        });
    }

    public void saveMotionDetect() {
        // Sends the bean as the view has edited it, converted to a JSON tree and wrapped under the
        // configuration name, so a read should have filled mMotion first.
        DevConfigCall.set(getDevId(), MOTION_DETECT, HandleConfigData.getSendData(MOTION_DETECT, JSON.toJSON(mMotion)), 0,
                (json, errorId) -> view.saveMotionResult(errorId));
    }
}
