/*
 * Drives live playback, recording, snapshots, talk and PTZ for one device. Each window gets a
 * MonitorManager stored in monitors under its channel number. Every player reports back through
 * this presenter, which maps the player to its channel before calling the view. Talk sessions are
 * kept per channel in talks by their SDK handle. Most per-channel calls do nothing unless
 * initMonitor ran for that channel. release stops all talk and releases every player, including
 * the split-screen one.
 */
package org.evdeno.wei.vlife.funSDK.preview.presenter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lib.FunSDK;
import com.lib.MsgContent;
import com.lib.sdk.bean.PtzCtrlInfoBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.bean.tour.TourBean;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.manager.device.media.monitor.MonitorManager;
import com.utils.PathUtils;
import com.xm.activity.base.XMBasePresenter;

import org.evdeno.wei.vlife.funSDK.preview.listener.DevMonitorContract;

import java.io.File;
import java.util.List;

/**
 * Plays a camera's channels: one MonitorManager per channel window, each reporting its play state
 * to the view with the channel as play id.
 */
public class DevMonitorPresenter extends XMBasePresenter<DeviceManager> implements DevMonitorContract.IDevMonitorPresenter,
        MediaManager.OnMediaManagerListener, MediaManager.OnFrameInfoListener {
    /** Play states reported after a finished recording and a saved picture. */
    public static final int STATE_RECORD_SAVED = 18, STATE_CAPTURE_SAVED = MediaManager.PLAY_CAPTURE;
    private final DevMonitorContract.IDevMonitorView view;
    /**
     * Players keyed by channel. Calling initMonitor again for a channel overwrites its entry.
     */
    private final SparseArray<MonitorManager> monitors = new SparseArray<>();
    /**
     * SDK talk handles by channel. A channel counts as talking exactly while it has an entry here.
     */
    private final SparseArray<Integer> talks = new SparseArray<>();
    /**
     * Extra player created by splitScreen. It is not in monitors and gets no listener, so its play
     * states never reach the view.
     */
    private MonitorManager splitMonitor;
    /**
     * Current channel. Within this class only splitScreen reads it.
     */
    private int chnId;

    public DevMonitorPresenter(DevMonitorContract.IDevMonitorView view) {
        this.view = view;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    @Override
    public void loginDev() {
        manager.loginDev(getDevId(), new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                view.onLoginResult(true, 0);
                // The ability query starts only after a successful login.
                getDevAbility();
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                view.onLoginResult(false, errorId);
            }
        });
    }

    private void getDevAbility() {
        manager.getDevAllAbility(getDevId(), new DeviceManager.OnDevManagerListener<SystemFunctionBean>() {
            @Override
            public void onSuccess(String devId, int msgId, SystemFunctionBean result) {
                // A null ability result and any failure are both dropped without telling the view.
                if (result != null) view.onGetDevAbilityResult(result, msgId);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
    }

    @Override
    public void initMonitor(int chnId, ViewGroup playView) {
        MonitorManager monitor = manager.createMonitorPlayer(playView, getDevId());
        monitor.setChnId(chnId);
        monitor.setOnMediaManagerListener(this);
        monitor.setOnFrameInfoListener(this);
        monitors.put(chnId, monitor);
    }

    @Override
    public MediaManager getCurSelMonitorManager(int chnId) {
        return monitors.get(chnId);
    }

    @Override
    public void startMonitor(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.startMonitor();
    }

    @Override
    public void stopMonitor(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.stopPlay();
    }

    @Override
    public void destroyMonitor(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.destroyPlay();
    }

    @Override
    public void release() {
        for (int i = 0; i < monitors.size(); i++) {
            // Talk is stopped before the player is released, while the key still names the
            // channel.
            stopIntercom(monitors.keyAt(i));
            monitors.valueAt(i).release();
        }
        // After clearing, later per-channel calls find no player and do nothing.
        monitors.clear();
        if (splitMonitor != null) splitMonitor.release();
    }

    @Override
    public int getPlayState(int chnId) {
        MonitorManager m = monitors.get(chnId);
        // A channel with no player reads as PLAY_STOP.
        return m == null ? MediaManager.PLAY_STOP : m.getPlayState();
    }

    /** Switches the channel between the main (0) and the sub (1) stream. */
    public void changeStream(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m == null) return;
        // The stream type changes while playback is stopped, then play restarts on the new stream.
        // Type 0 becomes 1, and any type other than 0 goes back to 0.
        m.stopPlay();
        m.setStreamType(m.getStreamType() == 0 ? 1 : 0);
        m.startMonitor();
    }

    public void openVoice(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.openVoiceBySound();
    }

    public void closeVoice(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.closeVoiceBySound();
    }

    private String mediaPath() {
        // Snapshots and recordings go to the app path from PathUtils, with a trailing separator
        // added.
        return PathUtils.getAndroidPath(view.getContext()) + File.separator;
    }

    public void capturePicFromDevAndToApp(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.capture(mediaPath());
    }

    public void startRecord(int chnId) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.startRecord(mediaPath());
    }

    public void stopRecord(int chnId) {
        MonitorManager m = monitors.get(chnId);
        // The record-saved state is sent only when stopRecord returns a non-null value. The
        // channel serves as the play id, as it does for player states.
        if (m != null && m.stopRecord() != null) view.onPlayState(chnId, STATE_RECORD_SAVED, 0);
    }

    public boolean isTalking(int chnId) {
        return talks.get(chnId) != null;
    }

    /** Opens the talk channel to the device (both ways when doubleTalk). */
    public void startDoubleIntercom(int chnId, boolean doubleTalk) {
        // The options JSON asks for two-way talk when doubleTalk is set. A returned handle of 0 is
        // not stored, so isTalking stays false for that channel.
        int handle = FunSDK.DevStartAVTalk(0, getDevId(), doubleTalk ? "{\"double\":true}" : null, chnId, 0);
        if (handle != 0) talks.put(chnId, handle);
    }

    public void stopIntercom(int chnId) {
        Integer handle = talks.get(chnId);
        if (handle == null) return;
        // The session is stopped by its handle and the entry is removed, so isTalking turns false.
        FunSDK.DevStopAVTalkData(handle);
        talks.remove(chnId);
    }

    public void devicePTZControl(int chnId, int command, int speed, boolean isStop) {
        PtzCtrlInfoBean bean = new PtzCtrlInfoBean();
        bean.devId = getDevId();
        bean.cmd = command;
        bean.chnId = chnId;
        bean.speed = speed;
        bean.stop = isStop;
        // No listener is passed, so the outcome is not reported.
        manager.devPTZControl(bean, null);
    }

    /** Sends an OPPtzLocate command (the view builds its JSON). */
    public void setPointPtz(String json) {
        // Both callbacks are empty, so the result of the locate command is ignored.
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
            }
        });
        info.setCmdId(1400);
        info.setJsonName("OPPtzLocate");
        info.setJsonData(json);
        manager.getDevConfigManager(getDevId()).setDevCmd(info);
    }

    /** Reads the PTZ tour points (the device's "Uart.PTZTour" configuration). */
    public void getTour(int chnId) {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                // The reply text is parsed and the value under Uart.PTZTour is read. Anything that
                // is not a list becomes an empty list, and code 0 reports success.
                Object tours = JSON.parseObject((String) result).get("Uart.PTZTour");
                List<TourBean> list = JSON.parseArray(tours instanceof List ? JSON.toJSONString(tours) : "[]", TourBean.class);
                view.onShowTour(list, 0);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                // On failure the list is null and code holds the error id.
                view.onShowTour(null, errorId);
            }
        });
        info.setJsonName("Uart.PTZTour");
        info.setChnId(chnId);
        manager.getDevConfigManager(getDevId()).getDevConfig(info);
    }

    public void setPlayViewTouchable(int chnId, boolean touchable) {
        MonitorManager m = monitors.get(chnId);
        if (m != null) m.setTouchable(touchable);
    }

    public void changePlayView(ViewGroup[] playViews) {
        // Window i of playViews goes to the player of channel i. SparseArray keeps its keys in
        // ascending order, so the loop can stop at the first channel past the array. With two
        // views and channels 0, 1 and 3, only channels 0 and 1 move.
        for (int i = 0; i < monitors.size() && monitors.keyAt(i) < playViews.length; i++)
            monitors.valueAt(i).changePlayView(playViews[monitors.keyAt(i)], null);
    }

    /** Plays the current channel a second time in another window. */
    public void splitScreen(ViewGroup playView) {
        // Any earlier split player is destroyed before the new one replaces it, so only one split
        // player exists at a time.
        if (splitMonitor != null) splitMonitor.destroyPlay();
        splitMonitor = manager.createMonitorPlayer(playView, getDevId());
        splitMonitor.setChnId(chnId);
        splitMonitor.startMonitor();
    }

    /**
     * Finds the channel by comparing the callback's attribute, by identity, with each stored
     * player's attribute.
     */
    private int chnOf(PlayerAttribute attribute) {
        for (int i = 0; i < monitors.size(); i++)
            if (monitors.valueAt(i).getPlayerAttribute() == attribute) return monitors.keyAt(i);
        // A player that is not in monitors falls back to the channel recorded in its attribute.
        return attribute.getChnnel();
    }

    @Override
    public void onMediaPlayState(PlayerAttribute attribute, int state) {
        // PLAY_FAILED is skipped here because onFailed reports it together with its error id, so
        // the view gets one failure report rather than two.
        if (state != MediaManager.PLAY_FAILED) view.onPlayState(chnOf(attribute), state, 0);
    }

    @Override
    public void onFailed(PlayerAttribute attribute, int msgId, int errorId) {
        view.onPlayState(chnOf(attribute), MediaManager.PLAY_FAILED, errorId);
    }

    @Override
    public void onShowRateAndTime(PlayerAttribute attribute, boolean isShowTime, String time, long rate) {
        // Only the rate is passed on, with a KB/S suffix. The time arguments are not used.
        view.onVideoRateResult(rate + "KB/S");
    }

    @Override
    public void onVideoBufferEnd(PlayerAttribute attribute, MsgContent msgContent) {
        view.onVideoBufferEnd(attribute, msgContent);
    }

    @Override
    public void onPlayStateClick(View clickView) {
    }

    @Override
    public void onFrameInfo(PlayerAttribute attribute, SDK_FishEyeFrame frame) {
        view.onFrameInfo(attribute, frame);
    }
}
