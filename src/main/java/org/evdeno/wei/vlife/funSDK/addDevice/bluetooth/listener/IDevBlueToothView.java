package org.evdeno.wei.vlife.funSDK.addDevice.bluetooth.listener;

import com.manager.db.XMDevInfo;

/** Result of adding a camera that was set up over Bluetooth or QR code to the camera account. */
public interface IDevBlueToothView {
    /**
     * A default no-op, so a view overrides it only when it needs the result.
     */
    default void onAddDevResult(XMDevInfo xmDevInfo, boolean isSuccess, int errorId) {
    }
}
