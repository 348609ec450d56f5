// Stands in for the camera SDK's live view contract (com.xm.activity.device.monitor.contract.XMMonitorContract).
package com.xm.activity.device.monitor.contract;

import android.app.Activity;
import android.view.ViewGroup;

public interface XMMonitorContract {
    interface IXMMonitorView {
        Activity getActivity();

        void onVideoScaleResult(float scale);

        void onPlayState(int state);

        void onCaptureResult(String path);
    }

    interface IXMMonitorPresenter {
        void initMonitorPlayer(ViewGroup monitorLayout, ViewGroup extraLayout);

        void startMonitor();

        void pauseMonitor();

        void stopMonitor();

        void destroyMonitor();

        void capture();

        void setScale(float scale);

        boolean isFishCtrlShow();

        void hideFishCtrlShow();
    }
}
