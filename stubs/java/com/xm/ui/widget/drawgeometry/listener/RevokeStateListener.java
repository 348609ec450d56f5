// Stands in for the camera SDK's undo state callback (com.xm.ui.widget.drawgeometry.listener.RevokeStateListener).
package com.xm.ui.widget.drawgeometry.listener;

public interface RevokeStateListener {
    void onRevokeEnable(boolean enable);
}
