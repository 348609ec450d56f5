/*
 * Receives bind outcomes: bound or not, refused, or unbind done.
 */
package com.brirolor.blelib.listener;

public interface OnBindDeviceListener {
    void onUnbindSuccess();

    void onRefuse();

    void onBind(boolean isBind);
}
