// Stands in for the camera SDK's multi-lens frame information (com.lib.sdk.struct.MultiLensParam).
package com.lib.sdk.struct;

public class MultiLensParam extends SDK_FishEyeFrame {
    public int st_1_sensorMain;
}
