// Stands in for the camera SDK's live player (com.manager.device.media.monitor.MonitorManager): opens the
// device's live stream through FunSDK (an unknown device or wrong password fails through onFailed).
package com.manager.device.media.monitor;

import android.view.ViewGroup;

import com.lib.FunSDK;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.PlayerAttribute;
import com.video.opengl.OnPlayViewTouchListener;

public class MonitorManager extends MediaManager<PlayerAttribute, MediaManager.OnMediaManagerListener> {
    private OnPlayViewTouchListener onPlayViewTouchListener;

    public MonitorManager(ViewGroup viewGroup, PlayerAttribute playerAttribute) {
        super(viewGroup, playerAttribute);
    }

    public void startMonitor() {
        start();
        if (getPlayHandle() != 0) {
            rePlay();
            return;
        }
        playerAttribute.setPlayHandle(FunSDK.MediaRealPlay(userId, getDevId(), getChnId(), getStreamType(), surfaceView, 0));
    }

    public void setOnPlayViewTouchListener(OnPlayViewTouchListener listener) {
        onPlayViewTouchListener = listener;
    }
}
