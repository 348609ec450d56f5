package org.evdeno.wei.vlife.funSDK.config.alarmconfig.listener;

import com.lib.sdk.bean.AlarmInfoBean;

/** A camera's alarm settings; updateUI gets result 2 when a configuration was read, else the error id. */
public class DevAlarmSetContract {
    /**
     * In updateUI, test result for 2 before using bean. The save methods each report one alarm
     * kind separately.
     */
    public interface IDevAlarmSetView {
        void updateUI(AlarmInfoBean bean, String funcName, int result);

        void saveMotionResult(int result);

        void saveBlindResult(int result);

        void saveLossResult(int result);

        void saveHumanResult(int result);

        void savePirAlarmResult(int result);

        void isSupportHumanDetectResult(boolean result);

        void isSupportVoiceTipsResult(boolean result);

        void isSupportVoiceTipsTypeResult(boolean result);

        void onChangeManualAlarmResult(boolean isArm, int result);
    }
}
