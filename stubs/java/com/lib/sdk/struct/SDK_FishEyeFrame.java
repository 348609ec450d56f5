// Stands in for the camera SDK's frame-information struct base (com.lib.sdk.struct.SDK_FishEyeFrame).
package com.lib.sdk.struct;

public class SDK_FishEyeFrame {
}
