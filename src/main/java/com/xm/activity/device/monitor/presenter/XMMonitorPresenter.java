/*
 * Drives live video for one device on two players, a main one and an extra one that share the
 * stream type and play-state callbacks, and switches between lens sensors as the user zooms.
 * setDevId must come first, since it creates the sensor manager and sets the id the players bind
 * to. initMonitorPlayer must then build both players before any play, pause, capture or stream
 * call. When the stream starts playing, sensor info is requested, and multi-lens frame info then
 * reports the active sensor. setScale and onFrameInfo together pick a target sensor and apply a
 * rescaled zoom once the device reports that sensor.
 */
package com.xm.activity.device.monitor.presenter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lib.MsgContent;
import com.lib.sdk.bean.SensorInfoBean;
import com.lib.sdk.struct.MultiLensParam;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.PwdErrorManager;
import com.manager.device.config.SensorManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.utils.PathUtils;
import com.video.opengl.OnPlayViewTouchListener;
import com.xm.activity.base.XMBasePresenter;
import com.xm.activity.device.monitor.contract.XMMonitorContract;
import com.xm.ui.dialog.XMPromptDlg;

import java.io.File;
import java.util.ArrayList;

public class XMMonitorPresenter extends XMBasePresenter<DeviceManager> implements XMMonitorContract.IXMMonitorPresenter, MediaManager.OnMediaManagerListener,
        MediaManager.OnFrameInfoListener, SensorManager.OnSensorChangeListener {
    // 回调View
    private XMMonitorContract.IXMMonitorView ixmMonitorView;
    /**
     * The main player is created in initMonitorPlayer and is the only one given frame-info and
     * touch listeners, captures and zoom.
     */
    private MonitorManager monitorManager;
    // 扩展播放管理
    private MonitorManager extraMonitorManager;
    // 传感管理器
    private SensorManager sensorManager;
    // 需要切换到的传感器Id
    private int changeSensorId = -1;
    /**
     * Set true when a zoom change stays on the same side of needChangeScale, and set false when a
     * sensor switch is sent.
     */
    private boolean isScalePrepare = false;
    // 当前的缩放系数
    private float curScale;
    // 当前的Id
    private int curSensorId;
    // 需要改变的系数
    private float needChangeScale = 1.6f;
    //判断高清或者是标清
    private int streamType =  1;
    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public XMMonitorPresenter(XMMonitorContract.IXMMonitorView ixmMonitorView) {
        this.ixmMonitorView = ixmMonitorView;
    }

    @Override
    public void capture() {
        // The capture directory is the activity's app path with a separator appended; completion
        // arrives later as play state 19 in onMediaPlayState.
        String fileName =  PathUtils.getAndroidPath(ixmMonitorView.getActivity());
        monitorManager.capture(fileName+File.separator);
    }

    @Override
    public void changeStream() {
        // Only the main player is stopped and restarted; the extra player keeps the stream type it
        // got in initMonitorPlayer.
        monitorManager.stopPlay();
        // This toggles the player between stream 0 and 1 and keeps the streamType field in step.
        // onFrameInfo therefore filters on the stream the player now uses.
        streamType = monitorManager.getStreamType() == 0 ? 1 : 0;
        monitorManager.setStreamType(streamType);
        monitorManager.startMonitor();
    }

    @Override
    public void destroyMonitor() {
        // Both players must already have been created by initMonitorPlayer.
        monitorManager.destroyPlay();
        extraMonitorManager.destroyPlay();
    }

    @Override
    public void hideFishCtrlShow() {
        // The null check lets this be called before the player exists, and isFishCtrlShow then
        // reports false.
        if(monitorManager!=null){
            monitorManager.closeFishCtrl();
        }
    }

    /**
     * getDevId must already be set by setDevId, since both players bind to it.
     */
    @Override
    public void initMonitorPlayer(ViewGroup monitorLayout, ViewGroup extraLayout) {
        // 创建播放器
        monitorManager = manager.createMonitorPlayer(monitorLayout,getDevId());
        // 显示提示信息
        monitorManager.setPlayStateTipsEnable(true);
        // 设置播放类型
        monitorManager.setStreamType(streamType);
        // 设置在MediaManager中的回调
        monitorManager.setOnMediaManagerListener(this);
        // 设置监听视频信息
        monitorManager.setOnFrameInfoListener(this);
        // The touch callbacks are empty, so pan and pinch gestures cause no handling here; zoom
        // reaches this class only through setScale.
        monitorManager.setOnPlayViewTouchListener(new OnPlayViewTouchListener() {
            @Override
            public void onTrans(float dx, float dy) {

            }

            @Override
            public void onScale(float scale, float detectorScale, View view, MotionEvent event) {

            }

            @Override
            public void onBoundary(boolean isLeft, boolean isRight) {

            }
        });
        // The extra player gets the same stream type and state listener but no frame-info
        // listener, so onFrameInfo only sees the main player.
        extraMonitorManager = manager.createMonitorPlayer(extraLayout,getDevId());
        extraMonitorManager.setStreamType(streamType);
        // 设置在MediaManager中的回调
        extraMonitorManager.setOnMediaManagerListener(this);

    }

    @Override
    public boolean isFishCtrlShow() {
        return monitorManager != null && monitorManager.isFishCtrlLayoutShow();
    }

    @Override
    public void onFailed(PlayerAttribute playerAttribute, int msgId, int errorId) {
        // Only error -11301 is handled: a password-error dialog is shown and its resend callback
        // restarts the main player; other errors do nothing here.
        if(errorId == -11301){
            XMDevInfo xmDevInfo = DevDataCenter.getInstance().getDevInfo(getDevId());
            SDBDeviceInfo devInfo = xmDevInfo.getSdbDevInfo();
            XMPromptDlg.onShowPasswordErrorDialog(ixmMonitorView.getActivity(),
                    devInfo, msgId, new PwdErrorManager.OnRepeatSendMsgListener() {
                        @Override
                        public void onSendMsg(int sn) {
                            startMonitor();
                        }
                    });
        }
    }

    @Override
    public void onFrameInfo(PlayerAttribute playerAttribute, SDK_FishEyeFrame sdk_fishEyeFrame) {
        // Frames from a stream other than the current one are dropped, as are frames that carry no
        // multi-lens data.
        if(playerAttribute.getStreamType() != streamType) {
            return;
        }
        if(!(sdk_fishEyeFrame instanceof MultiLensParam)){
            return;
        }
        MultiLensParam multiLensParam = (MultiLensParam)sdk_fishEyeFrame;
        curSensorId = multiLensParam.st_1_sensorMain;
        // 第一次返回时，下发数据

        if(changeSensorId == -1){
            // On the first multi-lens frame the reported main sensor becomes the target, and the
            // view gets sensor × 1.6, so sensor 1 gives 1.6 and sensor 0 gives 0.
            changeSensorId = curSensorId;
            float retScale = curSensorId * needChangeScale;
            if(ixmMonitorView != null){
                ixmMonitorView.onVideoScaleResult(retScale);
            }
            return;
        }
        // Later frames reapply the zoom once the device reports the sensor that setScale asked
        // for. The remainder keeps a positive scale between 1 and 2.6, so 2.0 gives 2.0 % 1.6 + 1
        // = 1.4.
        if(curSensorId == changeSensorId){
            monitorManager.setScale(curScale%needChangeScale+1);
        }

    }

    @Override
    public void onGetSensorResult(String s, int i, SensorInfoBean sensorInfoBean) {

    }

    @Override
    public void onInitSensor(String s, ArrayList<Float> arrayList) {

    }

    @Override
    public void onMediaPlayState(PlayerAttribute playerAttribute, int playerState) {
        // The view gets every state from both players, since both use this listener.
        ixmMonitorView.onPlayState(playerState);
        // 抓图结束
        if(playerState == 19){
            if(ixmMonitorView != null){
                ixmMonitorView.onCaptureResult(playerAttribute.getTempSaveImagePath());
            }
        } else if(playerState == 0) {
            // 获取传感器信息
            sensorManager.getSensor(playerAttribute.getDevId(),streamType,-1);
        }
    }

    @Override
    public void onPlayStateClick(View clickView) {

    }

    @Override
    public void onSetScaleResult(String s, float v, boolean b) {
    }

    @Override
    public void onSetSensorResult(String s, boolean b) {
    }

    @Override
    public void onShowRateAndTime(PlayerAttribute playerAttribute, boolean b, String s, long l) {
    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent) {

    }

    @Override
    public void pauseMonitor() {
        monitorManager.pausePlay();
        extraMonitorManager.pausePlay();
    }

    @Override
    public void setDevId(String s) {
        super.setDevId(s);
        // The sensor manager is created here with this presenter as listener, so setDevId must
        // come before any play state 0, which uses it.
        sensorManager = SensorManager.getInstance(this);
    }

    /**
     * Threshold trace with needChangeScale 1.6: going from 1.2 to 1.8 targets sensor 1 and sends
     * one switch, and going back to 1.4 targets sensor 0. A move that stays on one side only
     * updates curScale and sets isScalePrepare.
     */
    @Override
    public void setScale(float scale) {
        // 首先判断放大还是缩小，然后做相应的处理
        // 当前系数尝试发送的系数
        if(scale > curScale){
            // 设置当前，准备就绪
            curScale = scale;
            // 说明系数是变大的，需要判断一下当前发送的是，0还是1，分别下发，此时走此方法肯定是通道1
            if(scale>=needChangeScale){
                // 此时准备下发，或者已经下发，需要判断一下
                if(changeSensorId != 1){
                    // 直接切换到第二个通道
                    changeSensorId = 1;
                    // The check against the current target means a switch is sent only when the
                    // threshold is crossed, not on every step.
                    sensorManager.switchSensor(getDevId(),changeSensorId,streamType,-1);
                    isScalePrepare = false;
                }
            } else {
                isScalePrepare = true;
            }
        } else if(scale < curScale){
            // 设置当前，准备就绪
            curScale = scale;
            // 说明系数是变小的，需要判断一下当前发送的是，0还是1，分别下发，此时走此方法肯定是通道0
            if(scale<needChangeScale){
                // 此时准备下发，或者已经下发，需要判断一下
                if(changeSensorId != 0){
                    changeSensorId = 0;
                    sensorManager.switchSensor(getDevId(),changeSensorId,streamType,-1);
                    isScalePrepare = false;
                }
            } else {
                isScalePrepare = true;
            }
        }
        // This check also runs when the scale is unchanged. If the device already reports the
        // target sensor, the player zoom gets the wrapped value and the switch request is sent
        // again, so 1.8 on sensor 1 gives 1.8 % 1.6 + 1 = 1.2.
        if(curSensorId==changeSensorId){
            monitorManager.setScale(curScale%needChangeScale+1);
            sensorManager.switchSensor(getDevId(),changeSensorId,streamType,-1);
        }

    }

    @Override
    public void startMonitor() {
        // Only the main player starts here; the extra player is paused, stopped and destroyed
        // along with it but never started by this class.
        monitorManager.startMonitor();
    }

    @Override
    public void stopMonitor() {
        monitorManager.stopPlay();
        extraMonitorManager.stopPlay();
    }
}
