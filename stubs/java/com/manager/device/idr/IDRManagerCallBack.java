// Stands in for the camera SDK's low-power device wake callback (com.manager.device.idr.IDRManagerCallBack).
package com.manager.device.idr;

public interface IDRManagerCallBack {
    void onDevState(String devId, int state);
}
