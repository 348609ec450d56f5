// Stands in for the camera SDK's player base (com.manager.device.media.MediaManager): a SurfaceView in the given
// layout and a FunSDK media handle; play state changes reach the listener, on the main looper.
package com.manager.device.media;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.manager.device.media.attribute.PlayerAttribute;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class MediaManager<T extends PlayerAttribute, L> implements MediaManagerInterface, IFunSDKResult {
    /** Play states reported to the listeners. */
    public static final int PLAY_START = 0, PLAY_PAUSE = 1, PLAY_STOP = 2, PLAY_FAILED = -1, PLAY_COMPLETED = 16, PLAY_CAPTURE = 19;
    protected int userId;
    protected T playerAttribute;
    protected L mediaManagerLs;
    protected ViewGroup viewGroup;
    protected SurfaceView surfaceView;
    protected int playMode;
    protected OnFrameInfoListener onFrameInfoListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float scale = 1, maxScale = 1;
    private float videoRatio;
    private int mount, shape, twoLensesScreen, videoFlip;
    private boolean doorBellWallMode, videoFullScreen, playStateTipsEnable, touchable = true, hardDecode;
    private String recordPath;

    public MediaManager(ViewGroup viewGroup, T playerAttribute) {
        this.viewGroup = viewGroup;
        this.playerAttribute = playerAttribute;
        if (viewGroup != null) surfaceView = new SurfaceView(viewGroup.getContext());
        userId = FunSDK.GetId(0, this);
    }

    /** Puts the play view into its layout before a stream is opened. */
    protected void start() {
        if (viewGroup != null && surfaceView.getParent() == null) viewGroup.addView(surfaceView);
    }

    protected void setPlayState(int state) {
        playerAttribute.setPlayState(state);
        if (mediaManagerLs instanceof OnMediaManagerListener)
            ((OnMediaManagerListener) mediaManagerLs).onMediaPlayState(playerAttribute, state);
        else if (mediaManagerLs instanceof OnRecordManagerListener)
            ((OnRecordManagerListener) mediaManagerLs).onMediaPlayState(playerAttribute, state);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        if (msg.what == FunSDK.MSG_START_PLAY) {
            if (msg.arg1 < 0) {
                playerAttribute.setPlayHandle(0);
                setPlayState(PLAY_FAILED);
                if (mediaManagerLs instanceof OnMediaManagerListener)
                    ((OnMediaManagerListener) mediaManagerLs).onFailed(playerAttribute, msg.what, msg.arg1);
            } else if (msg.arg1 == playerAttribute.getPlayHandle()) {
                setPlayState(PLAY_START);
            }
        }
        return 0;
    }

    public void setOnMediaManagerListener(L listener) {
        mediaManagerLs = listener;
    }

    @Override
    public String getDevId() {
        return playerAttribute.getDevId();
    }

    @Override
    public void setDevId(String devId) {
        playerAttribute.setDevId(devId);
    }

    @Override
    public int getChnId() {
        return playerAttribute.getChnnel();
    }

    @Override
    public MediaManager setChnId(int chnId) {
        playerAttribute.setChnnel(chnId);
        return this;
    }

    @Override
    public int getStreamType() {
        return playerAttribute.getStreamType();
    }

    @Override
    public MediaManager setStreamType(int streamType) {
        playerAttribute.setStreamType(streamType);
        return this;
    }

    @Override
    public int getPlayHandle() {
        return playerAttribute.getPlayHandle();
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    @Override
    public int getPlayState() {
        return playerAttribute.getPlayState();
    }

    @Override
    public int getDevType() {
        return 0;
    }

    @Override
    public int setPlayHandleAndPlay(int playHandle) {
        playerAttribute.setPlayHandle(playHandle);
        setPlayState(PLAY_START);
        return 0;
    }

    @Override
    public float getVideoRatio() {
        return videoRatio;
    }

    @Override
    public void setVideoRatio(float ratio) {
        videoRatio = ratio;
    }

    @Override
    public int getMount() {
        return mount;
    }

    @Override
    public void setMount(int mount) {
        this.mount = mount;
    }

    @Override
    public void setTwoLensesDrawMode(int mode) {
    }

    @Override
    public void setDoorBellWallMode(boolean isDoorBellWallMode) {
        doorBellWallMode = isDoorBellWallMode;
    }

    @Override
    public boolean isDoorBellWallMode() {
        return doorBellWallMode;
    }

    @Override
    public void setOnFrameInfoListener(OnFrameInfoListener onFrameInfoListener) {
        this.onFrameInfoListener = onFrameInfoListener;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public int getShape() {
        return shape;
    }

    @Override
    public void setShape(int shape) {
        this.shape = shape;
    }

    @Override
    public PlayerAttribute getPlayerAttribute() {
        return playerAttribute;
    }

    @Override
    public void rePlay() {
        if (getPlayState() == PLAY_PAUSE) {
            FunSDK.MediaPause(getPlayHandle(), 0, 0);
            setPlayState(PLAY_START);
        }
    }

    @Override
    public void release() {
        destroyPlay();
        FunSDK.UnRegUser(userId);
    }

    @Override
    public void reDraw() {
        surfaceView.invalidate();
    }

    @Override
    public int getTwoLensesScreen() {
        return twoLensesScreen;
    }

    @Override
    public void setTwoLensesScreen(int screen) {
        twoLensesScreen = screen;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public int getVideoMode() {
        return playMode;
    }

    @Override
    public boolean isRecord() {
        return playerAttribute.isRecord();
    }

    @Override
    public void setMaxScale(float scale) {
        maxScale = scale;
    }

    @Override
    public void setVideoFullScreen(boolean isVideoFullScreen) {
        videoFullScreen = isVideoFullScreen;
    }

    @Override
    public boolean isVideoFullScreen() {
        return videoFullScreen;
    }

    @Override
    public void setZOrderOnTop(boolean onTop) {
        surfaceView.setZOrderOnTop(onTop);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        surfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    @Override
    public void setScale(float scale) {
        this.scale = Math.max(1, Math.min(scale, Math.max(1, maxScale)));
    }

    @Override
    public void initStorePlayingMediaData(String deviceJson) {
    }

    @Override
    public void initStoreTalkData(String jsonData) {
    }

    @Override
    public void setPlayStateTipsEnable(boolean enable) {
        playStateTipsEnable = enable;
    }

    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public void destroyPlay() {
        stopPlay();
        if (viewGroup != null) viewGroup.removeView(surfaceView);
    }

    @Override
    public void pausePlay() {
        if (getPlayHandle() != 0 && getPlayState() == PLAY_START) {
            FunSDK.MediaPause(getPlayHandle(), 1, 0);
            setPlayState(PLAY_PAUSE);
        }
    }

    @Override
    public void setVideoFlip(int videoFlip) {
        this.videoFlip = videoFlip;
    }

    @Override
    public void stopPlayFakeSleepWake() {
        stopPlay();
    }

    @Override
    public void saveImageToSysAlbum(boolean bool) {
    }

    @Override
    public boolean isFishCtrlLayoutShow() {
        return false;
    }

    @Override
    public void hideFishCtrlLayout() {
    }

    @Override
    public void showFishCtrlLayout() {
    }

    @Override
    public void initFishCtrlLayout() {
    }

    @Override
    public void openVoiceBySound() {
        playerAttribute.setSound(true);
        FunSDK.MediaSetSound(getPlayHandle(), 100, 0);
    }

    @Override
    public void closeVoiceBySound() {
        playerAttribute.setSound(false);
        FunSDK.MediaSetSound(getPlayHandle(), 0, 0);
    }

    @Override
    public void setHardDecode(boolean isHardDecode) {
        hardDecode = isHardDecode;
    }

    @Override
    public void splitScreen(int sureScreenMode, String sureDeviceId, int sureChannelId) {
    }

    @Override
    public void mergeScreen(String mSureDeviceId) {
    }

    @Override
    public void addExtendView(ViewGroup parent) {
    }

    @Override
    public void removeExtendView(ViewGroup parent) {
    }

    @Override
    public void changePlayView(ViewGroup parent, String deviceInfoJson) {
        if (surfaceView.getParent() != null) ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        viewGroup = parent;
        start();
    }

    @Override
    public void swapPlayHandle(MediaManager mediaManager, int handle) {
        mediaManager.getPlayerAttribute().setPlayHandle(getPlayHandle());
        playerAttribute.setPlayHandle(handle);
    }

    @Override
    public void setScaleLevel(int level) {
        setScale(level);
    }

    @Override
    public void stopPlay() {
        if (getPlayHandle() != 0) {
            stopRecord();
            FunSDK.MediaStop(getPlayHandle());
            playerAttribute.setPlayHandle(0);
            setPlayState(PLAY_STOP);
        }
    }

    @Override
    public boolean startRecord(String path) {
        if (getPlayHandle() == 0) return false;
        recordPath = path;
        playerAttribute.setRecord(true);
        return true;
    }

    @Override
    public String stopRecord() {
        if (!playerAttribute.isRecord()) return null;
        playerAttribute.setRecord(false);
        return recordPath;
    }

    /** Saves the current picture (the stand-in stream shows a blank frame) as a JPEG under path. */
    @Override
    public String capture(String path) {
        if (getPlayHandle() == 0) return null;
        File file = new File(path, getDevId() + "_" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(Math.max(surfaceView.getWidth(), 1), Math.max(surfaceView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        playerAttribute.setTempSaveImagePath(file.getPath());
        handler.post(() -> setPlayState(PLAY_CAPTURE));
        return file.getPath();
    }

    @Override
    public void closeFishCtrl() {
    }

    public interface OnFrameInfoListener {
        void onFrameInfo(PlayerAttribute playerAttribute, SDK_FishEyeFrame frame);
    }

    public interface OnMediaManagerListener {
        void onMediaPlayState(PlayerAttribute playerAttribute, int state);

        void onFailed(PlayerAttribute playerAttribute, int msgId, int errorId);

        void onShowRateAndTime(PlayerAttribute playerAttribute, boolean isShowTime, String time, long rate);

        void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent);

        void onPlayStateClick(View view);
    }

    public interface OnRecordManagerListener {
        void onMediaPlayState(PlayerAttribute playerAttribute, int state);

        void searchResult(PlayerAttribute playerAttribute, Object data);

        void deleteVideoResult(String devId, boolean isSuccess, int errorId);
    }
}
