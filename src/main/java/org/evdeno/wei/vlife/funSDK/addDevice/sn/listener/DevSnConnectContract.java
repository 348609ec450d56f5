package org.evdeno.wei.vlife.funSDK.addDevice.sn.listener;

/** Adding a camera to the camera account by its serial number. */
public class DevSnConnectContract {
    /**
     * errorId is 0 on success, else the SDK's error id.
     */
    public interface IDevSnConnectView {
        void onAddDevResult(boolean isSuccess, int errorId);
    }
}
