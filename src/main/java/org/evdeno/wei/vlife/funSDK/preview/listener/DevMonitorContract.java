/*
 * Contract between a live-view screen and its presenter. The presenter side sets up a player per
 * channel with initMonitor, then starts, stops and destroys it, and finally releases everything.
 * The view side receives login results, play states and a range of device results, and a given
 * screen may leave many of them empty. The view also supplies a Context and says whether it shows
 * a single window.
 */
package org.evdeno.wei.vlife.funSDK.preview.listener;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.MsgContent;
import com.lib.sdk.bean.ElectCapacityBean;
import com.lib.sdk.bean.SystemFunctionBean;
import com.lib.sdk.bean.WifiRouteInfo;
import com.lib.sdk.bean.tour.TourBean;
import com.lib.sdk.struct.SDK_FishEyeFrame;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.xm.linke.face.FaceFeature;

import java.util.List;

/**
 * Live view of a camera: the presenter logs in, plays each channel in its own window and reports
 * login and play states (0 playing, 1 paused, 2 stopped, -1 failed, 18 record saved, 19 picture saved).
 */
public class DevMonitorContract {
    public interface IDevMonitorView {
        Context getContext();

        void onLoginResult(boolean result, int code);

        /**
         * In DevMonitorPresenter, playId is the channel of the reporting player. code holds the
         * error id for the failed state and is 0 otherwise.
         */
        void onPlayState(int playId, int state, int code);

        void onVideoBufferEnd(PlayerAttribute playerAttribute, MsgContent msgContent);

        void onFrameInfo(PlayerAttribute playerAttribute, SDK_FishEyeFrame frame);

        void onGetDevAbilityResult(SystemFunctionBean bean, int seq);

        void onVideoRateResult(String text);

        void onVideoScaleResult(float scale);

        void onShowTour(List<TourBean> tourList, int code);

        void onTourCtrlResult(boolean isSuccess, int type, int msgId);

        void onTourEndResult();

        void onUpdateFaceFrameView(FaceFeature[] features, int curIndex, int totalNum);

        void onWiFiSignalLevelResult(WifiRouteInfo bean);

        void onElectCapacityResult(ElectCapacityBean bean);

        void onFeedResult(boolean result, byte[] msg, String devId);

        void onLightCtrlResult(String text);

        void onPtzCalibrationResult(boolean isSuccess, int seq);

        boolean isSingleWnd();
    }

    public interface IDevMonitorPresenter {
        void loginDev();

        void initMonitor(int chnId, ViewGroup playView);

        void startMonitor(int chnId);

        void stopMonitor(int chnId);

        void destroyMonitor(int chnId);

        void release();

        /**
         * DevMonitorPresenter returns null for a channel that has no player.
         */
        MediaManager getCurSelMonitorManager(int chnId);

        /**
         * DevMonitorPresenter reports a channel without a player as stopped.
         */
        int getPlayState(int chnId);
    }
}
