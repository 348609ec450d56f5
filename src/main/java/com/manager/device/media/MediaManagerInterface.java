/*
 * Declares the operations a media manager offers for one device channel: identity (device ID,
 * channel, stream type, device type), playback control (replay, pause, stop, destroy, release),
 * recording and snapshot capture, and rendering settings such as scale, ratio, shape, mount, flip
 * and two-lens modes. It also covers hosting its SurfaceView in view containers. Only signatures
 * are declared, so any required call order or shared state lives in the implementing class.
 */
package com.manager.device.media;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.manager.device.media.attribute.PlayerAttribute;

import org.jetbrains.annotations.NotNull;

/**
 * T is bounded by MediaManager, so setChnId and setStreamType return the concrete manager type
 * rather than this interface.
 */
public interface MediaManagerInterface<T extends MediaManager> {

    public String getDevId();

    public void setDevId(String devId);

    public int getChnId();

    public T setChnId(int chnId);

    public int getStreamType();

    public T setStreamType(int streamType);

    public int getPlayHandle();

    public void setPlayMode(int mode);

    public int getPlayState();

    public int getDevType();

    /**
     * Unlike the other setters, this one takes a play handle and also starts playback, as its name
     * states, returning an int result.
     */
    public int setPlayHandleAndPlay(int playHandle);

    public float getVideoRatio();

    public void setVideoRatio(float ratio);

    public int getMount();

    public void setMount(int mount);

    public void setTwoLensesDrawMode(int mode);

    public void setDoorBellWallMode(boolean isDoorBellWallMode);

    public boolean isDoorBellWallMode();

    public void setOnFrameInfoListener(MediaManager.OnFrameInfoListener onFrameInfoListener);

    public float getScale();

    public int getShape();

    public void setShape(int shape);

    public PlayerAttribute getPlayerAttribute();

    public void rePlay();

    public void release();

    public void reDraw();

    public int getTwoLensesScreen();

    public void setTwoLensesScreen(int screen);

    public SurfaceView getSurfaceView();

    public int getVideoMode();

    public boolean isRecord();

    public void setMaxScale(float scale);

    public void setVideoFullScreen(boolean isVideoFullScreen);

    public boolean isVideoFullScreen();

    public void setZOrderOnTop(boolean onTop);

    public void setZOrderMediaOverlay(boolean isMediaOverlay);

    public void setScale(float scale);

    public void initStorePlayingMediaData(String deviceJson);

    public void initStoreTalkData(String jsonData);

    public void setPlayStateTipsEnable(boolean enable);

    public void setTouchable(boolean touchable);

    public void destroyPlay();

    public void pausePlay();

    public void setVideoFlip(int videoFlip);

    public void stopPlayFakeSleepWake();

    public void saveImageToSysAlbum(boolean bool);

    boolean isFishCtrlLayoutShow();

    void hideFishCtrlLayout();

    void showFishCtrlLayout();

    void initFishCtrlLayout();

    void openVoiceBySound();

    void closeVoiceBySound();

    void setHardDecode(boolean isHardDecode);

    /**
     * @param sureScreenMode 拼屏类型
     * @param sureDeviceId   拼屏的硬件的设备ID
     * @param sureChannelId  拼屏的硬件的通道号
     */
    void splitScreen(int sureScreenMode, String sureDeviceId, int sureChannelId);

    /**
     * Takes only a device ID, matching the sureDeviceId argument of splitScreen, with no screen
     * mode or channel.
     */
    void mergeScreen(String mSureDeviceId);

    void addExtendView(ViewGroup parent);

    void removeExtendView(ViewGroup parent);

    /**
     * 更改父容器
     */
    void changePlayView(@NotNull ViewGroup parent, String deviceInfoJson);

    void swapPlayHandle(@NotNull MediaManager mediaManager, int handle);

    void setScaleLevel(int level);

    void stopPlay();

    /**
     * Recording is started with a target path and reports a boolean, while stopRecord and capture
     * return a String.
     */
    boolean startRecord(String path);

    String stopRecord();

    String capture(String path);

    void closeFishCtrl();

}
