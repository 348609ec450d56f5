// Stands in for the camera SDK's repeated-click guard (com.xm.MoreClickManager): a second click on the same view
// within 500 ms is a repeat.
package com.xm;

import android.os.SystemClock;

public class MoreClickManager {
    private static final MoreClickManager instance = new MoreClickManager();
    private int lastId;
    private long lastTime;

    public static MoreClickManager getInstance() {
        return instance;
    }

    public boolean isMoreClick(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean more = id == lastId && now - lastTime < 500;
        lastId = id;
        lastTime = now;
        return more;
    }
}
