/*
 * Drives a live camera screen: it loads the device's details from the app backend, then uses the
 * device SDK presenters to log in, open one player per channel, and offer playback, audio, talk,
 * recording, snapshots, PTZ direction, lens zoom and alarm switches. Control runs from onCreate to
 * getDeviceInfo to initCameraDatas, and from there either straight to initData or through
 * getChannelList and onGetChannelListResult to initData. initData builds the play windows, logs in
 * and starts the storage, tracking and motion-alarm queries. Results return through the
 * view-callback methods: onLoginResult starts the players, and onPlayState sets isPlay, which
 * gates every button in onClick. Flags such as isDelayChangeStream, isFirstGetVideoStream and
 * isHomePress carry state from a request or lifecycle step to a later callback.
 */
package org.evdeno.wei.vlife.activity.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.sdk.bean.AlarmInfoBean;
import com.lib.sdk.bean.ElectCapacityBean;
import com.lib.sdk.bean.GeneralInfoBean;
import com.lib.sdk.bean.SensorInfoBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.bean.WifiRouteInfo;
import com.lib.sdk.bean.tour.TourBean;
import com.lib.sdk.struct.SDBDeviceInfo;
import com.lib.sdk.struct.SDK_ChannelNameConfigAll;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.manager.ScreenOrientationManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;
import com.manager.device.DeviceManager;
import com.manager.device.config.PwdErrorManager;
import com.manager.device.idr.IDRManager;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.utils.XUtils;
import com.xm.linke.face.FaceFeature;
import com.xm.ui.dialog.XMPromptDlg;
import com.xm.ui.media.MultiWinLayout;
import com.xm.ui.widget.XMScaleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.device.view.DeviceOfflineView;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.funSDK.base.DemoBaseActivity;
import org.evdeno.wei.vlife.funSDK.config.alarmconfig.listener.DevAlarmSetContract;
import org.evdeno.wei.vlife.funSDK.config.alarmconfig.presenter.DevAlarmSetPresenter;
import org.evdeno.wei.vlife.funSDK.config.detecttrack.DetectTrackContract;
import org.evdeno.wei.vlife.funSDK.config.detecttrack.DetectTrackPresenter;
import org.evdeno.wei.vlife.funSDK.devicestore.listener.DevSetupStorageContract;
import org.evdeno.wei.vlife.funSDK.devicestore.presenter.DevSetupStoragePresenter;
import org.evdeno.wei.vlife.funSDK.preview.listener.DevMonitorContract;
import org.evdeno.wei.vlife.funSDK.preview.listener.SensorChangeContract;
import org.evdeno.wei.vlife.funSDK.preview.presenter.DevMonitorPresenter;
import org.evdeno.wei.vlife.funSDK.preview.presenter.SensorChangePresenter;
import org.evdeno.wei.vlife.funSDK.preview.view.VideoIntercomActivity;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.SharedPrefsHelper;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBLoadDialog;

/**
 * Serves as the view for five contracts; the monitor presenter comes from getPresenter, while the
 * sensor, storage, tracking and alarm presenters are built in initData and stay null until it
 * runs.
 */
public class DeviceCameraActivity extends DemoBaseActivity<DevMonitorPresenter> implements DevMonitorContract.IDevMonitorView, View.OnClickListener, SensorChangeContract.ISensorChangeView, YBButton.OnTouchEventListener, DetectTrackContract.IDetectTrackView, DevAlarmSetContract.IDevAlarmSetView, DevSetupStorageContract.IDevSetupStorageView {

    /**
     * Backend id read from the "deviceId" intent extra; it keys the REST detail request and is
     * handed to the settings screen, while SDK calls use presenter.getDevId() instead.
     */
    public String deviceId;
    /**
     * Set by getDeviceInfo from a successful response and null until then; the settings intent
     * serializes whatever value it holds at click time.
     */
    public DeviceDetailModel detailModel;

    private MultiWinLayout playView;
    private ViewGroup notPlayLayout;
    private YBButton playBtn, muteBtn, resolutionBtn, fullBtn, screenshotBtn, videoCallBtn, recordBtn, talkBtn, positionBtn;
    private YBButton topBtn, leftBtn, rightBtn, bottomBtn;
    private ImageView directionImg;

    private LinearLayout playBackBtn;

    private ViewGroup wndLayout;
    /**
     * Window containers returned by MultiWinLayout.setViewCount; null until initPlayWnd runs, and
     * rebuilt on orientation changes in more-screen mode.
     */
    private ViewGroup[] playViews;
    /**
     * isHomePress is raised by mHomeClickReceiver and cleared in onResume; isFirstGetVideoStream
     * lets onGetSensorResult resend the scale only once per start, and onStop re-arms it.
     */
    private boolean isHomePress, isFirstGetVideoStream = true;
    /**
     * Raised when changeStream hands a stream switch to the sensor presenter; onSetScaleResult or
     * onSetSensorResult then makes the real stream change and clears it.
     */
    private boolean isDelayChangeStream = false;

    private TitleBar titleBar;
    private ImageView goBlackView;
    private FrameLayout energyView;
    private TextView deviceEnergyText, nameView, snView;
    /**
     * 滑动缩放条
     */
    private XMScaleSeekBar sbVideoScale;

    private ScreenOrientationManager screenOrientationManager;
    private SensorChangePresenter sensorChangePresenter;
    private DevSetupStoragePresenter storagePresenter;
    private DetectTrackPresenter detectTrackPresenter;
    private DevAlarmSetPresenter alarmSetPresenter;
    /**
     * 通道数量
     */
    private int chnCount;
    /**
     * 竖屏时的宽度
     */
    private int portraitWidth;
    /**
     * 竖屏时的高度
     */
    private int portraitHeight;

    /**
     * When true, a confirmed tap on the video sends a point-to-locate PTZ command, and
     * changePlayViewSize picks the taller window height.
     */
    private boolean isOpenPointPtz;

    private boolean isShowAPPZooming = false;

    /**
     * When true, channel selection is pinned to 0, PTZ commands go to channel 0, and the window
     * grid is rebuilt on every orientation change.
     */
    private boolean isShowAppMoreScreen = false;

    /**
     * Turns true on play state 0 and false on state 8; onClick ignores every button while it is
     * false.
     */
    private boolean isPlay = false;

    /**
     * playBackLayout stays hidden until the storage query succeeds; positionLayout is the panel
     * moved by the two animators.
     */
    private ShadowLayout positionLayout, playBackLayout;
    private View background_overlay;
    /**
     * Slide positionLayout down by 300dp and back; built once in initAnimator and started from the
     * position button.
     */
    private ObjectAnimator showAnimator, hideAnimator;

    // 移动追踪与移动侦测开关
    private Switch motionTrackingSwitch, motionDetectionSwitch;
    /**
     * Shown only when the device ability reports SupportDetectTrack.
     */
    private ShadowLayout motionTrackingContainer;

    /**
     * Supplies the monitor presenter, with this activity as its view.
     */
    @Override
    public DevMonitorPresenter getPresenter() {
        return new DevMonitorPresenter(this);
    }

    /**
     * 修改播放视图的大小
     */
    private void changePlayViewSize() {
        //横竖屏切换时改变竖屏状态下的视频宽高比
        ViewGroup.LayoutParams wndLayoutParam = wndLayout.getLayoutParams();
        // Height follows screen width: 18/16 in point-PTZ or more-screen mode, otherwise 9/16. On
        // a 1080 px wide screen that is 19440 / 16 = 1215 px versus 9720 / 16 = 607 px after
        // integer division.
        if (isOpenPointPtz || isShowAppMoreScreen) {
            wndLayoutParam.height = XUtils.getScreenWidth(this) * 18 / 16;
        } else {
            wndLayoutParam.height = XUtils.getScreenWidth(this) * 9 / 16;
        }
        wndLayout.setLayoutParams(wndLayoutParam);
        // Touch on window 0 is switched off after resizing; onConfigurationChanged switches it
        // back on in landscape.
        presenter.setPlayViewTouchable(0, false);
    }

    /**
     * 切换视频流
     */
    private void changeStream() {
        // Only a device with more than one sensor and a visible zoom bar takes the deferred path;
        // any other device has its stream switched for the current channel directly at the bottom.
        if (sensorChangePresenter.getSensorCount() > 1 && sbVideoScale != null && sbVideoScale.getVisibility() == View.VISIBLE) {
            MediaManager mediaManager = presenter.getCurSelMonitorManager(presenter.getChnId());
            boolean isTwoLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleTwoLens" + presenter.getDevId(), false);
            boolean isThreeLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleThreeLens" + presenter.getDevId(), false);
            // The target stream flips: a current type of 0 becomes 1, and any other value becomes
            // 0.
            int streamType = mediaManager.getStreamType() == 0 ? 1 : 0;
            // The lens flags come from shared preferences keyed by the SDK device id. Zoom-lens
            // devices switch through the scale call, which carries the bar's current progress, and
            // other multi-sensor devices switch through switchSensor.
            if (isTwoLens || isThreeLens) {
                //双镜头、三镜头设备通过缩放接口切换码流
                sensorChangePresenter.ctrlVideoScale(presenter.getDevId(), streamType, sbVideoScale.getProgress(), -1, 1);
            } else {
                sensorChangePresenter.switchSensor(presenter.getDevId(), -1, streamType, -1);
            }
            // The actual changeStream call waits for onSetScaleResult or onSetSensorResult, which
            // check this flag.
            isDelayChangeStream = true;
            return;
        }
        presenter.changeStream(presenter.getChnId());
    }

    /**
     * The four direction buttons become INVISIBLE, so they keep their layout space, while the
     * position button becomes GONE.
     */
    private void checkDirectionControl(boolean supportDirectionControl) {
        topBtn.setVisibility(supportDirectionControl ? View.VISIBLE : View.INVISIBLE);
        leftBtn.setVisibility(supportDirectionControl ? View.VISIBLE : View.INVISIBLE);
        bottomBtn.setVisibility(supportDirectionControl ? View.VISIBLE : View.INVISIBLE);
        rightBtn.setVisibility(supportDirectionControl ? View.VISIBLE : View.INVISIBLE);
        positionBtn.setVisibility(supportDirectionControl ? View.VISIBLE : View.GONE);
    }

    private void dealWithVideoScale(float zoom) {
        if (sbVideoScale != null && sbVideoScale.getVisibility() == View.VISIBLE) {
            // Maps an SDK zoom factor to bar progress as scale = (zoom - 1) * 6 / 3, which is
            // twice the zoom above 1. For example, zoom 1.5 gives scale 1.0, and with 5 small
            // steps the progress is 5. The same scale is stored in the sensor presenter.
            float scale = (zoom - 1) * 6 / 3;
            sbVideoScale.setProgress((int) (sbVideoScale.getSmallSubCount() * scale));
            sensorChangePresenter.setCurScale(scale);
        }
    }

    private void devicePTZControl(int ptzAction, boolean stop) {
        // In more-screen mode PTZ always targets channel 0. The third argument is always the fixed
        // value 4, and stop marks the release of a direction button.
        if (isShowAppMoreScreen) {
            presenter.devicePTZControl(0, ptzAction, 4, stop);
        } else {
            presenter.devicePTZControl(presenter.getChnId(), ptzAction, 4, stop);
        }
    }

    private void getChannelList() {
        // Reports either a channel count or an error code to onGetChannelListResult through the
        // same int parameter, depending on the boolean.
        DeviceManager.getInstance().getChannelInfo(presenter.getDevId(), new DeviceManager.OnDevManagerListener<SDK_ChannelNameConfigAll>() {
            @Override
            public void onSuccess(String devId, int msgId, SDK_ChannelNameConfigAll list) {
                // A null config counts as success with 0 channels, which onGetChannelListResult
                // handles like a single channel.
                if (list != null) {
                    onGetChannelListResult(true, list.nChnCount);
                } else {
                    onGetChannelListResult(true, 0);
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String msg, int code) {
                // On failure the SDK's own channel count is tried. A positive count is written
                // into the cached device info as a new channel config and reported as success;
                // otherwise the failure code is passed on.
                int chnCount = FunSDK.GetDevChannelCount(devId);
                if (chnCount > 0) {
                    SDBDeviceInfo sdbDev = DevDataCenter.getInstance().getDevInfo(devId).getSdbDevInfo();
                    if (sdbDev != null) {
                        SDK_ChannelNameConfigAll list = new SDK_ChannelNameConfigAll();
                        list.nChnCount = chnCount;
                        sdbDev.setChannel(list);
                    }
                    onGetChannelListResult(true, chnCount);
                } else {
                    onGetChannelListResult(false, code);
                }
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        // Shows the panel by moving positionLayout from its resting place to 300dp down, making
        // the background overlay visible on every animation frame.
        showAnimator = ObjectAnimator.ofFloat(positionLayout, "translationY", 0, ConvertUtils.dp2px(300));
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                background_overlay.setVisibility(View.VISIBLE);
                animation.setDuration(300);
                animation.setInterpolator(new DecelerateInterpolator());
            }
        });

        // Reverse of the show animation; each frame hides the overlay again.
        hideAnimator = ObjectAnimator.ofFloat(positionLayout, "translationY", ConvertUtils.dp2px(300), 0);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                background_overlay.setVisibility(View.GONE);
                animation.setDuration(300);
                animation.setInterpolator(new DecelerateInterpolator());
            }
        });
    }

    private void initCameraDatas() {
        // Looks the device up in DevDataCenter by the presenter's id. A missing entry only shows a
        // toast, and nothing further loads.
        XMDevInfo info = DevDataCenter.getInstance().getDevInfo(presenter.getDevId());
        if (info == null) {
            ToastUtils.showShort("该设备不存在，请删除后重新添加！");
            return;
        }
        int devState = info.getDevState();
        // Only a nonzero state other than 5 continues to player setup; state 0 and state 5 just
        // store the device id.
        if (devState != 0) {
            if (devState == 5) {
                Log.e(AppConfig.TAG, "initCameraDatas: 设备深度睡眠，无法被唤醒");
                presenter.setDevId(info.getDevId());

            } else {
                // Low-power devices skip the channel query and go straight to initData.
                if (DevDataCenter.getInstance().isLowPowerDev(info.getDevType())) {
                    //低功耗设备不获取通道列表
                    initData();
                } else {
                    //其他设备获取通道列表
                    getChannelList();
                }
            }
        } else {
            presenter.setDevId(info.getDevId());
        }
    }

    /******************************************播放器****************************************/

    /**
     * 初始化播放view
     */
    private void initData() {
        Intent intent = getIntent();
        // Without an intent there is no channel count, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        // chnCount comes from the "chnCount" extra and defaults to 1. Before this line it is 0, so
        // the per-channel loops in onStop, onDestroy and onLoginResult fail their first condition
        // and never read the still-null playViews.
        chnCount = intent.getIntExtra("chnCount", 1);
        // Channel 0 is selected and login is requested before the windows and monitors exist;
        // players are started only from onLoginResult.
        presenter.setChnId(0);
        presenter.loginDev();
        initPlayWnd();
        // One monitor per channel, capped by the number of window views.
        for (int i = 0; i < chnCount && i < playViews.length; i++) {
            presenter.initMonitor(i, playViews[i]);
        }

        screenOrientationManager = ScreenOrientationManager.getInstance();
        // Listens for system-dialog-close broadcasts to spot the Home key. On Android 13 and later
        // the receiver is registered as not exported, and isRegisterHome lets onDestroy unregister
        // it.
        IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mHomeClickReceiver, mHomeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mHomeClickReceiver, mHomeFilter);
        }
        isRegisterHome = true;
        // The secondary presenters are created here. Each receives the SDK id and sends its query
        // at once; the results return through getStorageDataSuccess or getStorageDataError,
        // onGetDetectTrackResult and updateUI.
        sensorChangePresenter = new SensorChangePresenter(this);

        storagePresenter = new DevSetupStoragePresenter(this);
        storagePresenter.setDevId(presenter.getDevId());
        storagePresenter.getStorageInfo();

        detectTrackPresenter = new DetectTrackPresenter(this);
        detectTrackPresenter.setDevId(presenter.getDevId());
        detectTrackPresenter.getDetectTrack();

        alarmSetPresenter = new DevAlarmSetPresenter(this);
        alarmSetPresenter.setDevId(presenter.getDevId());
        alarmSetPresenter.getDevAlarm();
    }

    /**
     * 初始化播放窗口
     */
    private void initPlayWnd() {
        // The window count is the smallest perfect square not below chnCount. For 3 channels, sqrt
        // is 1.73, and because (int) 1 < 1.73 the count is (1 + 1)^2 = 4. For 4 channels it is
        // exactly 4.
        double sqrt = Math.sqrt(chnCount);
        int viewTotalCount;
        if ((int) sqrt < Math.sqrt(chnCount)) {
            viewTotalCount = (int) Math.pow((int) sqrt + 1, 2d);
        } else {
            viewTotalCount = (int) Math.pow((int) sqrt, 2d);
        }
        playViews = playView.setViewCount(viewTotalCount);
        playView.setOnMultiWndListener(new MultiWinLayout.OnMultiWndListener() {
            @Override
            public boolean isDisableToChangeWndSize(int i) {
                int orientation = getResources().getConfiguration().orientation;
                return isShowAppMoreScreen && orientation == Configuration.ORIENTATION_PORTRAIT;
            }

            @Override
            public boolean onSingleWnd(int i, MotionEvent motionEvent, boolean b) {
                // Tapping a window selects its channel, except in more-screen mode, where channel
                // 0 stays selected.
                if (isShowAppMoreScreen) {
                    presenter.setChnId(0);
                } else {
                    presenter.setChnId(i);
                }
                return false;
            }

            @Override
            public boolean onSelectedWnd(int i, MotionEvent motionEvent, boolean b) {
                if (isShowAppMoreScreen) {
                    presenter.setChnId(0);
                } else if (b) {
                    presenter.setChnId(i);
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(int i, MotionEvent motionEvent, boolean b) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(int i, MotionEvent motionEvent, boolean b) {
                // Turns the tap point into PTZ offsets in -4096..4096. x spans the full width; y
                // spans only the top half of the view and is inverted. With width 1000 and x 750,
                // 750 * 8192 / 1000 - 4096 = 2048. With height 800 and y 100, -(100 * 8192 / 400 -
                // 4096) = 2048. Taps outside that range, such as any in the lower half, send
                // nothing.
                if (isOpenPointPtz) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    int xOffset = (int) (x * 8192 / playView.getWidth() - 4096);
                    int yOffset = -(int) (y * 8192 / (playView.getHeight() / 2) - 4096);
                    Log.d("dzc", "xoffset:" + xOffset + "  yoffset:" + yOffset);
                    if (xOffset >= -4096 && xOffset <= 4096 && yOffset >= -4096 && yOffset <= 4096) {
                        // Builds {"Name":"OPPtzLocate","OPPtzLocate":[{"xoffset":x,"yoffset":y}]}
                        // and passes its string to the presenter.
                        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                        params.put("Name", "OPPtzLocate");
                        com.alibaba.fastjson.JSONObject data1 = new com.alibaba.fastjson.JSONObject();
                        data1.put("xoffset", xOffset);
                        data1.put("yoffset", yOffset);
                        com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                        jsonArray.add(data1);
                        params.put("OPPtzLocate", jsonArray);
                        presenter.setPointPtz(params.toString());
                    }
                }

                // After every confirmed tap, the zoom bar is synced from the selected window's
                // current scale.
                MediaManager mediaManager = presenter.getCurSelMonitorManager(playView.getSelectedId());
                if (mediaManager != null) {
                    dealWithVideoScale(mediaManager.getScale());
                }

                return false;
            }

            @Override
            public void onLongPress(View view, MotionEvent motionEvent) {

            }

            @Override
            public void onFling(View view, MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

            }

            @Override
            public boolean onDoubleTap(View view, MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onTouchEvent(int i, MotionEvent motionEvent) {
                return false;
            }
        });
    }

    private void onGetChannelListResult(boolean result, int code) {
        // On success, initData runs only for 0 or 1 channels; a larger count does nothing here.
        if (result) {
            if (code <= 1) {
                initData();
            }
        } else if (code == -11301) {
            XMPromptDlg.onShowPasswordErrorDialog(this, DevDataCenter.getInstance().getDevInfo(presenter.getDevId()).getSdbDevInfo(), 0, new PwdErrorManager.OnRepeatSendMsgListener() {
                @Override
                public void onSendMsg(int loginType) {
                    getChannelList();
                }
            }, false);
        } else if (code == -11302) {
            XMPromptDlg.onShowPasswordErrorDialog(this, DevDataCenter.getInstance().getDevInfo(presenter.getDevId()).getSdbDevInfo(), 0, getString(R.string.input_name), 3, true, new PwdErrorManager.OnRepeatSendMsgListener() {
                @Override
                public void onSendMsg(int i) {
                    getChannelList();
                }
            }, false);
        } else if (code < 0) {
            initData();
        }
    }

    private void updateSensorUIByScale(String devId) {
        boolean isTwoLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleTwoLens" + devId, false);
        boolean isThreeLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleThreeLens" + devId, false);

        // Zoom-lens devices are skipped. For others, the selected channel's player gets a max
        // scale and a current scale, each 1 above the sensor presenter's values.
        if (!isTwoLens && !isThreeLens) {
            MediaManager mediaManager = presenter.getCurSelMonitorManager(presenter.getChnId());
            if (sensorChangePresenter.getScaleList() != null) {
                int sensorId = sensorChangePresenter.getCurSensorId();
                // With sensor id 2 and a minimum scale of 3, the max is (3 + 1) / 2 = 2.0; with
                // sensor id 0 (or any id not above 0), it is that sensor's max scale plus 1.
                if (sensorId > 0) {
                    mediaManager.setMaxScale((sensorChangePresenter.getMinScale(sensorId) + 1F) / sensorId);
                } else {
                    mediaManager.setMaxScale(sensorChangePresenter.getMaxScale(sensorId) + 1F);
                }
            }
            mediaManager.setScale(sensorChangePresenter.getCurScale() + 1F);
        }
        Log.d("TAG", "updateSensorUIByScale: 根据缩放比例更新UI");
    }

    @Override
    public void changeChannel(int curChn) {
        playView.changeChannel(curChn);
    }

    @Override
    public void changeVideoFullStateResult(boolean enable) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Tracking config kept from onGetDetectTrackResult. The tracking switch writes Enable into it
     * before calling setDetectTrack, and a click does nothing while it is null.
     */
    private LinkedTreeMap<String, Object> detectTrackMap;

    /**
     * Shows the loading dialog and requests the backend device detail by deviceId. Only a 200
     * response received while the activity is not finishing is used. A device that cannot be
     * controlled gets the offline popup, and the SDK setup never starts; otherwise initCameraDatas
     * begins it, and onLoginResult or onPlayState later dismisses the dialog.
     */
    public void getDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", deviceId);
        YBLoadDialog.ybShow();
        ApiManager.getDeviceDetail(params, new NetworkApi.NetworkCallback<ResponseModel<DeviceDetailModel>>() {
            @Override
            public void onSuccess(ResponseModel<DeviceDetailModel> data) {
                //成功之后的处理
                if (data.getStatus() == 200) {
                    if (isFinishing()) {
                        return;
                    }
                    detailModel = data.getData();
                    if (detailModel != null) {
                        nameView.setText(detailModel.getName());
                        snView.setText(detailModel.getSn());
                        if (!detailModel.getIfCtrlDevice()) {
                            YBLoadDialog.ybDismiss();
                            new XPopup.Builder(DeviceCameraActivity.this)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new DeviceOfflineView(DeviceCameraActivity.this, detailModel))
                                    .show();
                        } else {
                            initCameraDatas();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure closes the loading dialog and shows the error message; nothing
                // else loads.
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void getStorageConfigResult(GeneralInfoBean bean) {

    }

    @Override
    public void getStorageDataError(String devId) {
        // Storage errors hide the playback entry.
        playBackLayout.setVisibility(View.GONE);
    }

    // 是否有存储数据
    private boolean hasStorageData = false;

    @Override
    public void getStorageDataSuccess(String devId, String storageId, String extKey, String freeSize, boolean hasToday) {
        // Found storage shows the playback entry and records hasStorageData, which is passed to
        // the settings screen.
        playBackLayout.setVisibility(View.VISIBLE);
        hasStorageData = true;
    }

    @Override
    public boolean isSingleWnd() {
        return playView.isSingleWnd();
    }

    @Override
    public void isSupportHumanDetectResult(boolean result) {

    }

    @Override
    public void isSupportVoiceTipsResult(boolean result) {

    }

    @Override
    public void isSupportVoiceTipsTypeResult(boolean result) {

    }

    @Override
    public void onChangeManualAlarmResult(boolean isArm, int result) {

    }

    @Override
    public void onClick(View v) {
        // Nothing is handled until isPlay is true, so even the playback and landscape back buttons
        // wait for the first play state 0. Each toggle flips its button's selected flag first,
        // then acts on the new value.
        if (isPlay) {
            if (v.getId() == R.id.playBtn) {
                // For the play button, selected means stopped: selecting stops the current channel
                // and deselecting starts it again.
                playBtn.setSelected(!playBtn.isSelected());
                if (playBtn.isSelected()) {
                    presenter.stopMonitor(presenter.getChnId());
                } else {
                    presenter.startMonitor(presenter.getChnId());
                }
            } else if (v.getId() == R.id.muteBtn) {
                muteBtn.setSelected(!muteBtn.isSelected());
                // For the mute button, selected means sound is on.
                if (muteBtn.isSelected()) {
                    presenter.openVoice(presenter.getChnId());
                } else {
                    presenter.closeVoice(presenter.getChnId());
                }
            } else if (v.getId() == R.id.resolutionBtn) {
                resolutionBtn.setSelected(!resolutionBtn.isSelected());
                changeStream();
            } else if (v.getId() == R.id.fullBtn) {
                fullBtn.setSelected(!fullBtn.isSelected());
                // The full-screen button only requests an orientation; the layout change itself
                // happens in onConfigurationChanged.
                if (fullBtn.isSelected()) {
                    screenOrientationManager.landscapeScreen(this, true);
                } else {
                    screenOrientationManager.portraitScreen(this, true);
                }
            } else if (v.getId() == R.id.screenshotBtn) {
                presenter.capturePicFromDevAndToApp(presenter.getChnId());
            } else if (v.getId() == R.id.videoCallBtn) {
                turnToActivity(VideoIntercomActivity.class);
            } else if (v.getId() == R.id.recordBtn) {
                recordBtn.setSelected(!recordBtn.isSelected());
                if (recordBtn.isSelected()) {
                    presenter.startRecord(presenter.getChnId());
                } else {
                    presenter.stopRecord(presenter.getChnId());
                }

            } else if (v.getId() == R.id.positionBtn) {
                positionBtn.setSelected(!positionBtn.isSelected());
                if (positionBtn.isSelected()) {
                    showAnimator.start();
                } else {
                    hideAnimator.start();
                }

            } else if (v.getId() == R.id.talkBtn) {
                // The talk toggle runs only after microphone permission is granted. The
                // presenter's talking state, not the button, decides between stopping and
                // starting. Starting passes chnCount > 1 as the second argument, then closes
                // playback audio and clears the mute button to match.
                PermissionHelper.requestRecordAudioPermission(YBTools.localized(R.string.common_permission_microphone_tip1), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        talkBtn.setSelected(!talkBtn.isSelected());
                        if (presenter.isTalking(presenter.getChnId())) {
                            presenter.stopIntercom(presenter.getChnId());
                        } else {
                            boolean isSupportDoublecast = chnCount > 1;
                            presenter.startDoubleIntercom(presenter.getChnId(), isSupportDoublecast);
                            presenter.closeVoice(presenter.getChnId());
                            muteBtn.setSelected(false);
                        }
                    }
                });
            } else if (v.getId() == R.id.motion_detection_switch) {
                // Switching motion detection also sets snapshot and message sending to the same
                // value on the loaded config before saving. If the config has not loaded yet, the
                // click only flips the switch.
                if (alarmSetPresenter.getmMotion() != null) {
                    alarmSetPresenter.getmMotion().Enable = motionDetectionSwitch.isChecked();
                    alarmSetPresenter.getmMotion().EventHandler.SnapEnable = motionDetectionSwitch.isChecked();
                    alarmSetPresenter.getmMotion().EventHandler.MessageEnable = motionDetectionSwitch.isChecked();
                    alarmSetPresenter.saveMotionDetect();
                }
            } else if (v.getId() == R.id.motion_tracking_switch) {
                if (detectTrackMap != null) {
                    // Enable is written as 1 or 0, the same form onGetDetectTrackResult reads.
                    int checkState = motionTrackingSwitch.isChecked() ? 1 : 0;
                    detectTrackMap.put("Enable", checkState);
                    detectTrackPresenter.setDetectTrack();
                }
            } else if (v.getId() == R.id.playBackBtn) {
                // The playback screen receives the SDK channel and device id.
                Intent intent = new Intent(DeviceCameraActivity.this, DeviceCameraPlaybackActivity.class);
                intent.putExtra("chnId", presenter.getChnId());
                intent.putExtra("devId", presenter.getDevId());
                startActivity(intent);
            } else if (v.getId() == R.id.goBlackView) {
                // The landscape back arrow returns to portrait and clears the full-screen button,
                // so the two stay in step.
                screenOrientationManager.portraitScreen(this, true);
                fullBtn.setSelected(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // In landscape, the title and controls are hidden. The window's current size is saved
        // before it is set to MATCH_PARENT, so portrait can restore it; reversing these steps
        // would save the full-screen size.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            goBlackView.setVisibility(View.VISIBLE);
            notPlayLayout.setVisibility(View.GONE);

            //更新竖屏时的宽和高
            portraitWidth = wndLayout.getWidth();
            portraitHeight = wndLayout.getHeight();

            //横屏时铺满宽和高
            ViewGroup.LayoutParams wndLayoutParam = wndLayout.getLayoutParams();
            wndLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wndLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wndLayout.requestLayout();

            // Touch is enabled on window 0 in landscape.
            presenter.setPlayViewTouchable(0, true);
            if (isShowAppMoreScreen) {
                playViews = playView.setViewCount(2, 2);
                presenter.changePlayView(playViews);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBar.setVisibility(View.VISIBLE);
            goBlackView.setVisibility(View.GONE);
            notPlayLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams wndLayoutParam = wndLayout.getLayoutParams();
            // Restores the size saved at the last switch to landscape; if there has been none,
            // both values are still 0.
            wndLayoutParam.width = portraitWidth;
            wndLayoutParam.height = portraitHeight;
            wndLayout.requestLayout();

            // Queries SupportGunBallTwoSensorPtzLocate under OtherFunction, casts the result
            // straight to boolean, and turns window 0 touch off again when the device supports it.
            // A failure leaves touch unchanged.
            DeviceManager.getInstance().getDevAbility(presenter.getDevId(), new DeviceManager.OnDevManagerListener() {
                @Override
                public void onSuccess(String devId, int msgId, Object obj) {
                    boolean isSupportPoint = (boolean) obj;
                    if (isSupportPoint) {
                        presenter.setPlayViewTouchable(0, false);
                    }
                }

                @Override
                public void onFailed(String devId, int msgId, String msg, int errorId) {

                }
            }, "OtherFunction", "SupportGunBallTwoSensorPtzLocate");
            // In more-screen mode the grid is rebuilt and the new windows are handed to the
            // presenter.
            if (isShowAppMoreScreen) {
                playViews = playView.setViewCount(2, 1);
                presenter.changePlayView(playViews);
            }

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_camera);
        // Pads the root view by the system bar insets because edge-to-edge drawing is enabled just
        // above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        deviceId = getIntent().getStringExtra("deviceId");

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Settings receives the serialized detail, which is still null if the backend has
                // not answered, along with the backend id and the storage flag.
                Intent intent = new Intent(DeviceCameraActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("hasStorageData", hasStorageData);
                startActivity(intent);
            }
        });

        wndLayout = findViewById(R.id.wndLayout);
        playView = findViewById(R.id.playView);
        notPlayLayout = findViewById(R.id.notPlayLayout);
        directionImg = findViewById(R.id.direction_img);
        goBlackView = findViewById(R.id.goBlackView);
        energyView = findViewById(R.id.energyView);
        deviceEnergyText = findViewById(R.id.device_energy_text);

        playBtn = findViewById(R.id.playBtn);
        muteBtn = findViewById(R.id.muteBtn);
        resolutionBtn = findViewById(R.id.resolutionBtn);
        fullBtn = findViewById(R.id.fullBtn);
        screenshotBtn = findViewById(R.id.screenshotBtn);
        videoCallBtn = findViewById(R.id.videoCallBtn);
        recordBtn = findViewById(R.id.recordBtn);
        topBtn = findViewById(R.id.topBtn);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
        bottomBtn = findViewById(R.id.bottomBtn);
        positionBtn = findViewById(R.id.positionBtn);
        talkBtn = findViewById(R.id.talkBtn);
        nameView = findViewById(R.id.nameView);
        snView = findViewById(R.id.snView);
        positionLayout = findViewById(R.id.positionLayout);

        background_overlay = findViewById(R.id.background_overlay);

        motionTrackingContainer = findViewById(R.id.motion_tracking_container);
        motionTrackingSwitch = findViewById(R.id.motion_tracking_switch);
        motionDetectionSwitch = findViewById(R.id.motion_detection_switch);
        playBackLayout = findViewById(R.id.playBackLayout);

        playBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        resolutionBtn.setOnClickListener(this);
        fullBtn.setOnClickListener(this);
        screenshotBtn.setOnClickListener(this);
        videoCallBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        talkBtn.setOnClickListener(this);
        positionBtn.setOnClickListener(this);
        findViewById(R.id.playBackBtn).setOnClickListener(this);
        goBlackView.setOnClickListener(this);
        motionTrackingSwitch.setOnClickListener(this);
        motionDetectionSwitch.setOnClickListener(this);

        // Direction buttons pass raw touch events to onTouchEvent, so the camera moves while a
        // button is held and stops on release.
        topBtn.setOnTouchEventListener(this);
        leftBtn.setOnTouchEventListener(this);
        rightBtn.setOnTouchEventListener(this);
        bottomBtn.setOnTouchEventListener(this);

        // 初始化动画
        initAnimator();

        // Login, players and presenters all follow from this request's callback.
        getDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop is skipped when initData never ran, because chnCount is still 0.
        for (int i = 0; i < chnCount && i < playViews.length; i++) {
            presenter.destroyMonitor(i);
        }
        if (screenOrientationManager != null) {
            screenOrientationManager.release(this);
        }
        // Low-power devices are told to sleep when the screen closes.
        if (DevDataCenter.getInstance().isLowPowerDev(presenter.getDevId())) {
            IDRManager.sleepNow(this, presenter.getDevId());
        }
        presenter.release();
        // The receiver is registered only in initData, so the flag prevents unregistering one that
        // was never registered.
        if(mHomeClickReceiver!=null&&isRegisterHome){
            unregisterReceiver(mHomeClickReceiver);
        }
    }

    @Override
    public void onElectCapacityResult(ElectCapacityBean bean) {
        Log.i(AppConfig.TAG, "onElectCapacityResult: " + bean.devStorageStatus);
        // Battery level is shown only when electable is not 1 and percent is not negative;
        // otherwise the view is left as it was.
        if (bean.electable != 1) {
            if (bean.percent >= 0) {
                Log.i(AppConfig.TAG, "电量: " + bean.percent);
                energyView.setVisibility(View.VISIBLE);
                deviceEnergyText.setText(String.valueOf(bean.percent));
            }
        }

    }

    @Override
    public void onFeedResult(boolean result, byte[] msg, String devId) {

    }

    @Override
    public void onFormatResult(boolean result) {

    }

    @Override
    public void onFrameInfo(PlayerAttribute playerAttribute, SDK_FishEyeFrame frame) {

    }

    private boolean isRegisterHome = false;

    @Override
    public void onGetDetectTrackResult(boolean isSuccess, LinkedTreeMap<String, Object> detectTrackMap, int seq) {
        boolean isOpen = false;
        if (detectTrackMap != null) {
            // The map is kept so the tracking switch can write its state back into it.
            this.detectTrackMap = detectTrackMap;
            // The tracking map comes from Gson, where whole numbers arrive as Long, so Enable is read
            // as a Number and compared as an int.
            isOpen = ((Number) ObjectUtils.getOrDefault(detectTrackMap.get("Enable"), 0)).intValue() == 1;
            motionTrackingSwitch.setChecked(isOpen);
        }
    }

    @Override
    public void onGetDevAbilityResult(SystemFunctionBean bean, int seq) {
        Log.e(AppConfig.TAG, "onGetDevAbilityResult原始数据: " + bean.getOriginalJson());
        if (bean.OtherFunction.SupportPTZTour) {
            // todo 支持巡航功能
            Log.d(AppConfig.TAG, "onGetDevAbilityResult: 支持巡航");
        }

        // Of the first three flags, only SupportDetectTrack changes the UI, by showing the
        // tracking row; tour and human detection are only logged.
        if (bean.OtherFunction.SupportDetectTrack) {
            // todo 人形跟随
            motionTrackingContainer.setVisibility(View.VISIBLE);
            Log.d(AppConfig.TAG, "onGetDevAbilityResult: 人形跟随");
        }

        if (bean.AlarmFunction.MotionHumanDection) {
            // todo 移动追踪
            Log.d(AppConfig.TAG, "onGetDevAbilityResult: 移动追踪");
        }

        if (bean.OtherFunction.SupportPTZDirectionControl) {
            // todo 云台控制
            Log.d(AppConfig.TAG, "onGetDevAbilityResult: 云台控制    " + detailModel.getSn());
        }
        // Direction buttons follow SupportPTZDirectionControl on every result.
        checkDirectionControl(bean.OtherFunction.SupportPTZDirectionControl);

        // 是否支持视频对讲
        JSONObject json = new JSONObject(JsonUtils.jsonToMap(bean.getOriginalJson()));
        JSONObject systemFunction = json.getJSONObject("SystemFunction");
        JSONObject otherFunction = systemFunction.getJSONObject("OtherFunction");
        boolean supportVideoTalkV2 = ObjectUtils.getOrDefault(otherFunction.getBoolean("SupportVideoTalkV2"), false);
        videoCallBtn.setVisibility(supportVideoTalkV2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetSensorResult(String devId, int result, SensorInfoBean sensor) {
        // Without a zoom bar, sensor results are ignored.
        if (sbVideoScale == null) return;

        // The bar's segment count is maxTimes - 1 when the device reports it; otherwise it is 7
        // for two sensors and 19 for three, and any other case keeps the current count.
        if (sensor.getMaxTimes() > 0) {
            if (sbVideoScale.getSubCount() != sensor.getMaxTimes() - 1) {
                sbVideoScale.setSubCount(sensor.getMaxTimes() - 1);
            }
        }
        //双镜头设备
        else if (sensorChangePresenter.getSensorCount() == 2) {
            if (sbVideoScale.getSubCount() != 7) {
                sbVideoScale.setSubCount(7);
            }
        }
        //三镜头设备
        else if (sensorChangePresenter.getSensorCount() == 3) {
            if (sbVideoScale.getSubCount() != 19) {
                sbVideoScale.setSubCount(19);
            }
        }

        // Fewer than 7 segments get 10 small steps each, otherwise 5. For example, maxTimes 4
        // gives 3 segments and 10 small steps, and 4 is stored as the max time.
        if (sbVideoScale.getSubCount() < 7) {
            sbVideoScale.setSmallSubCount(10);
            sensorChangePresenter.setSmallSubCount(10);
        } else {
            sbVideoScale.setSmallSubCount(5);
            sensorChangePresenter.setSmallSubCount(5);
        }

        // The stored max time is the segment count plus 1.
        SharedPrefsHelper.getInstance().putInt("sensor_max_time" + devId, sbVideoScale.getSubCount() + 1);

        boolean isTwoLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleTwoLens" + devId, false);
        boolean isThreeLens = SharedPrefsHelper.getInstance().getBoolean("SupportScaleThreeLens" + devId, false);

        if (isTwoLens || isThreeLens) {
            int streamType = presenter.getCurSelMonitorManager(presenter.getChnId()).getStreamType();
            int curSensorId = 0;
            // For zoom-lens devices the current sensor is the main sensor on stream 0, the extra
            // sensor on stream 1, and 0 otherwise.
            if (streamType == 0) {
                curSensorId = sensor.getSensorMain();
            } else if (streamType == 1) {
                curSensorId = sensor.getSensorExtra();
            }
            sensorChangePresenter.setCurSensorId(curSensorId);

            // Once per start, if the playing stream differs from the device's scale stream, the
            // scale is resent for the playing stream with the presenter's progress.
            if (isFirstGetVideoStream && streamType != sensor.getScaleStream()) {
                sensorChangePresenter.ctrlVideoScale(devId, streamType, sensorChangePresenter.getProgress(), -1, 2);
                isFirstGetVideoStream = false;
            }
        }
        updateSensorUIByScale(devId);
    }

    @Override
    public void onInitSensor(String devId, ArrayList<Float> scaleList) {
        // A fresh scale list updates the player's zoom limits straight away.
        updateSensorUIByScale(devId);
    }

    @Override
    public void onLightCtrlResult(String text) {
        XMPromptDlg.onShow(DeviceCameraActivity.this, text, null);
    }

    @Override
    public void onLoginResult(boolean result, int code) {
        if (result) {
            // A successful login starts one player per channel, capped by the window count.
            for (int i = 0; i < chnCount && i < playViews.length; i++) {
                presenter.startMonitor(i);
            }
        } else if (code == -11301 || code == -11314) {
            XMPromptDlg.onShowPasswordErrorDialog(this, DevDataCenter.getInstance().getDevInfo(presenter.getDevId()).getSdbDevInfo(), 0, new PwdErrorManager.OnRepeatSendMsgListener() {
                @Override
                public void onSendMsg(int loginType) {
                    presenter.loginDev();
                }
            });
        } else if (code < 0) {
            YBLoadDialog.ybDismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPlayState(int playId, int state, int code) {
        // State 0 marks playback as running and unlocks the buttons. Codes -11301 and -11302 on
        // that state open password dialogs whose retry restarts that same player.
        if (state == 0) {
            YBLoadDialog.ybDismiss();
            isPlay = true;
            if (code == -11301) {
                XMPromptDlg.onShowPasswordErrorDialog(this, DevDataCenter.getInstance().getDevInfo(presenter.getDevId()).getSdbDevInfo(), 0, new PwdErrorManager.OnRepeatSendMsgListener() {
                    @Override
                    public void onSendMsg(int loginType) {
                        presenter.startMonitor(playId);
                    }
                });
            } else if (code == -11302) {
                XMPromptDlg.onShowPasswordErrorDialog(this, DevDataCenter.getInstance().getDevInfo(presenter.getDevId()).getSdbDevInfo(), 0, getString(org.evdeno.wei.vlife.R.string.input_username_password), 3, true, new PwdErrorManager.OnRepeatSendMsgListener() {
                    @Override
                    public void onSendMsg(int loginType) {
                        presenter.startMonitor(playId);
                    }
                }, false);
            } else if (code < 0) {
                YBLoadDialog.ybDismiss();
            }
        }
        // States 18 and 19 show the record and capture toasts; state 8 locks the buttons again
        // through isPlay.
        if (state == 18) {
            showToast(getString(R.string.record_s), Toast.LENGTH_LONG);
        } else if (state == 19) {
            showToast(getString(R.string.capture_s), Toast.LENGTH_LONG);
        } else if (state == 8) {
            isPlay = false;
            YBLoadDialog.ybDismiss();
        }
    }

    @Override
    public void onPtzCalibrationResult(boolean isSuccess, int seq) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from Home keeps playback stopped once; isHomePress is set only by the
        // home-key receiver and cleared here. playViews is null until initData has run.
        if (!isHomePress && playViews != null) {
            presenter.loginDev();
            // On resume the current channel is restarted unless its play state is 2.
            if (presenter.getPlayState(presenter.getChnId()) != 2) {
                presenter.startMonitor(presenter.getChnId());
            }
        }
        isHomePress = false;
    }

    @Override
    public void onSetDetectRackResult(boolean isSuccess, int seq) {

    }

    @Override
    public void onSetScaleResult(String devId, float progress, boolean result) {
        // Runs the deferred stream change whatever the scale result was.
        if (isDelayChangeStream) {
            presenter.changeStream(presenter.getChnId());
            isDelayChangeStream = false;
        }
    }

    @Override
    public void onSetSensorResult(String devId, boolean result) {
        // A failed sensor switch leaves the flag raised and the stream unchanged until a later
        // result arrives.
        if (result && isDelayChangeStream) {
            presenter.changeStream(presenter.getChnId());
            isDelayChangeStream = false;
        }
    }

    @Override
    public void onSetWatchPresetResult(boolean result, int code) {

    }

    @Override
    public void onShowTour(List<TourBean> tourList, int code) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops every channel player, using the same chnCount guard as onDestroy. Resetting
        // isFirstGetVideoStream lets the next sensor result resend the scale.
        for (int i = 0; i < chnCount && i < playViews.length; i++) {
            presenter.stopMonitor(i);
        }
        isFirstGetVideoStream = true;
    }

    @Override
    public void onTouchEvent(YBButton button, int event) {
        // Maps the button to a PTZ action: top is 0, left is 3, right is 2, and anything else,
        // meaning the bottom button, is 1. Every touch event is sent; UP or CANCEL sends a stop
        // for the same action and resets the arrow image.
        int phAction = -1;
        boolean stop = false;
        if (button.getId() == org.evdeno.wei.vlife.R.id.topBtn) {
            directionImg.setImageResource(R.drawable.ic_device_camera_position_top);
            phAction = 0;
        } else if (button.getId() == org.evdeno.wei.vlife.R.id.leftBtn) {
            directionImg.setImageResource(R.drawable.ic_device_camera_position_left);
            phAction = 3;
        } else if (button.getId() == org.evdeno.wei.vlife.R.id.rightBtn) {
            directionImg.setImageResource(R.drawable.ic_device_camera_position_right);
            phAction = 2;
        } else {
            directionImg.setImageResource(R.drawable.ic_device_camera_position_bottom);
            phAction = 1;
        }

        if (event == MotionEvent.ACTION_UP || event == MotionEvent.ACTION_CANCEL) {
            stop = true;
        }

        if (stop) {
            directionImg.setImageResource(R.drawable.ic_device_camera_position_normal);
        }

        devicePTZControl(phAction, stop);

    }

    @Override
    public void onTourCtrlResult(boolean isSuccess, int type, int msgId) {
        // After a successful tour control of type 6 or 10, the tour list for channel 0 is
        // reloaded.
        if (isSuccess) {
            if (type == 6 || type == 10) {
                presenter.getTour(0);
            }
        }
    }

    @Override
    public void onTourEndResult() {

    }

    @Override
    public void onUpdateFaceFrameView(FaceFeature[] face_image_features, int face_cur_index, int face_total_num) {

    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent) {
        // In more-screen mode, once buffering ends, the current channel is shown as a single
        // window and then split into the second window, which needs at least two entries in
        // playViews.
        if (isShowAppMoreScreen) {
            playView.showSingleWnd(presenter.getChnId(), false);
            presenter.splitScreen(playViews[1]);
        }

    }

    @Override
    public void onVideoRateResult(String text) {

    }

    @Override
    public void onVideoScaleResult(float progress) {
        // Zoom reported by the SDK is mirrored onto the bar.
        dealWithVideoScale(progress);
    }

    @Override
    public void onWiFiSignalLevelResult(WifiRouteInfo bean) {

    }

    @Override
    public void saveBlindResult(int result) {

    }

    @Override
    public void saveHumanResult(int result) {

    }

    @Override
    public void saveLossResult(int result) {

    }

    @Override
    public void saveMotionResult(int result) {

    }

    @Override
    public void savePirAlarmResult(int result) {

    }

    /**
     * Marks a Home press so that the next onResume does not restart playback. A reason of
     * "homekey" or "fs_gesture" counts, and "recentapps" does not.
     */
    private BroadcastReceiver mHomeClickReceiver = new BroadcastReceiver() {

        static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        static final String SYSTEM_DIALOG_REASON_RECENTAPPS = "recentapps";
        static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    if (!SYSTEM_DIALOG_REASON_RECENTAPPS.equals(reason)
                            && (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)
                            || "fs_gesture".equals(reason))) { //手势 home 返回
                        //短按home键
                        isHomePress = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void updateUI(AlarmInfoBean bean, String funcName, int result) {
        // Only the motion-detection config is handled: result 2 with data sets the switch, and any
        // other outcome hides the whole motion-detection row.
        if (Objects.equals(funcName, "Detect.MotionDetect")) {
            if (result == 2 && bean != null) {
                motionDetectionSwitch.setChecked(bean.Enable);
            } else {
                findViewById(R.id.motion_detection_container).setVisibility(View.GONE);
            }
        }
    }
}
