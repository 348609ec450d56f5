// Stands in for the camera SDK's wrong-password helper (com.manager.device.config.PwdErrorManager).
package com.manager.device.config;

public class PwdErrorManager {
    public interface OnRepeatSendMsgListener {
        void onSendMsg(int loginType);
    }
}
