// Stands in for the camera SDK's video talk interface (com.manager.device.media.encode.VideoEncodeManagerInterface).
package com.manager.device.media.encode;

import android.util.Size;
import android.view.TextureView;

import com.lib.sdk.bean.encode.EncodeCameraBean;

public interface VideoEncodeManagerInterface {
    String createControlCommand(String command);

    boolean isCameraRecording();

    void changeCameraLensType(int cameraLensType);

    void closeCamera();

    void controlDevAvTalk(String command, int seq);

    void openCamera();

    void release();

    Size[] getSupportVideoSizeList(int cameraLensType);

    boolean startVideoTalk(TextureView textureView, EncodeCameraBean encodeCameraBean, int cameraLensType, boolean isVerticalScreen, boolean isCheckedCameraSize);

    void stopVideoTalk();
}
