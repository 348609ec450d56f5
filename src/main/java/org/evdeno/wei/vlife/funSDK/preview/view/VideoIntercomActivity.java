/*
 * Runs a video call with the device on channel 0. onCreate creates the player and starts the
 * login. A successful login starts playback, turns on the device sound and starts the phone
 * camera. Once the camera reports it is open, the microphone setting is applied and the call clock
 * starts. A failed login shows the error code and closes the screen. onDestroy stops the clock and
 * releases the encoder and the players.
 */
package org.evdeno.wei.vlife.funSDK.preview.view;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.lib.MsgContent;
import com.lib.sdk.bean.ElectCapacityBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.bean.WifiRouteInfo;
import com.lib.sdk.bean.encode.EncodeCameraBean;
import com.lib.sdk.bean.tour.TourBean;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.encode.VideoEncodeManager;
import com.xm.linke.face.FaceFeature;

import org.evdeno.wei.vlife.databinding.ActivityVideoIntercomBinding;
import org.evdeno.wei.vlife.funSDK.base.DemoBaseActivity;
import org.evdeno.wei.vlife.funSDK.preview.listener.DevMonitorContract;
import org.evdeno.wei.vlife.funSDK.preview.presenter.DevMonitorPresenter;

import java.util.List;
import java.util.Locale;

/**
 * Video call with the camera being worked on: its picture and sound in the big window, the phone's
 * camera (front first) in the floating one, the microphone sent to it; the time shows the call's length.
 */
public class VideoIntercomActivity extends DemoBaseActivity<DevMonitorPresenter> implements DevMonitorContract.IDevMonitorView,
        VideoEncodeManager.OnVideoEncodeListener {
    /**
     * The handler is bound to the main looper, so the clock updates the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityVideoIntercomBinding binding;
    private VideoEncodeManager videoEncodeManager;
    /**
     * seconds counts the call length that clock displays.
     */
    private int lensType = CameraCharacteristics.LENS_FACING_FRONT, seconds;
    /**
     * Desired states. micOn stays true until the user changes it and is applied again once the
     * camera opens.
     */
    private boolean micOn = true, soundOn = true, cameraOn = true;
    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            // Shows minutes and seconds with two digits each, so 125 seconds reads 02:05. From 100
            // minutes on, the minutes take more digits. The English locale keeps the digits ASCII.
            binding.tvTimeShow.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            seconds++;
            // Reposts itself every second until it is removed when the camera stops or the screen
            // is destroyed.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public DevMonitorPresenter getPresenter() {
        return new DevMonitorPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoIntercomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The device name falls back to the device id when no info is stored.
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(presenter.getDevId());
        binding.tvDevName.setText(info == null ? presenter.getDevId() : info.getDevName());
        binding.llCloseTalk.setOnClickListener(v -> finish());
        binding.llMic.setOnClickListener(v -> setMic(!micOn));
        binding.llSound.setOnClickListener(v -> setSound(!soundOn));
        binding.llCameraOpen.setOnClickListener(v -> setCamera(!cameraOn));
        binding.ivChangeCameraType.setOnClickListener(v -> {
            // Switches between the front and back lens and tells the encoder at once.
            lensType = lensType == CameraCharacteristics.LENS_FACING_FRONT ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
            videoEncodeManager.changeCameraLensType(lensType);
        });
        // The channel-0 player must exist before login, because onLoginResult starts it.
        presenter.initMonitor(0, binding.flMonitorSurface);
        presenter.loginDev();
        videoEncodeManager = new VideoEncodeManager(this, this, presenter.getDevId());
    }

    private void setMic(boolean on) {
        micOn = on;
        binding.ivMic.setSelected(on);
        if (on) videoEncodeManager.startAudioRecord();
        else videoEncodeManager.stopAudioRecord();
    }

    private void setSound(boolean on) {
        soundOn = on;
        binding.ivSound.setSelected(on);
        if (on) presenter.openVoice(0);
        else presenter.closeVoice(0);
    }

    private void setCamera(boolean on) {
        cameraOn = on;
        binding.ivCameraState.setSelected(on);
        binding.rlCameraCloseLayout.setVisibility(on ? View.GONE : View.VISIBLE);
        if (on) videoEncodeManager.openCamera();
        else videoEncodeManager.closeCamera();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoginResult(boolean result, int code) {
        if (!result) {
            showToast(String.valueOf(code), android.widget.Toast.LENGTH_LONG);
            finish();
            return;
        }
        presenter.startMonitor(0);
        setSound(true);
        // Starts the phone camera preview and the video talk with default encoding settings and
        // the lens currently chosen.
        videoEncodeManager.startVideoTalk(binding.cameraPreview, new EncodeCameraBean(), lensType, true, false);
    }

    @Override
    public void onStartCameraResult(boolean isOpenResult, int width, int height, int fps) {
        if (!isOpenResult) return;
        // Applies the current mic flag, so a mic switched off before the camera opened stays off.
        setMic(micOn);
        handler.post(clock);
    }

    @Override
    public void onStopCameraResult(boolean isOpenResult) {
        // Stopping the camera pauses the clock without resetting seconds.
        handler.removeCallbacks(clock);
    }

    @Override
    public void onCameraDataResult(byte[] data, int getCount, int totalSize) {
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Release order: first the clock, then the encoder, then talk and players through
        // presenter.release, and finally the base class.
        handler.removeCallbacks(clock);
        videoEncodeManager.release();
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onPlayState(int playId, int state, int code) {
    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent) {
    }

    @Override
    public void onFrameInfo(PlayerAttribute playerAttribute, SDK_FishEyeFrame frame) {
    }

    @Override
    public void onGetDevAbilityResult(SystemFunctionBean bean, int seq) {
    }

    @Override
    public void onVideoRateResult(String text) {
    }

    @Override
    public void onVideoScaleResult(float scale) {
    }

    @Override
    public void onShowTour(List<TourBean> tourList, int code) {
    }

    @Override
    public void onTourCtrlResult(boolean isSuccess, int type, int msgId) {
    }

    @Override
    public void onTourEndResult() {
    }

    @Override
    public void onUpdateFaceFrameView(FaceFeature[] features, int curIndex, int totalNum) {
    }

    @Override
    public void onWiFiSignalLevelResult(WifiRouteInfo bean) {
    }

    @Override
    public void onElectCapacityResult(ElectCapacityBean bean) {
    }

    @Override
    public void onFeedResult(boolean result, byte[] msg, String devId) {
    }

    @Override
    public void onLightCtrlResult(String text) {
    }

    @Override
    public void onPtzCalibrationResult(boolean isSuccess, int seq) {
    }

    @Override
    public boolean isSingleWnd() {
        // The call shows a single device picture, so a single window is reported.
        return true;
    }
}
