// Stands in for the camera SDK's presenter base (com.xm.activity.base.XMBasePresenter): the manager it drives
// and the device being worked on, shared by all presenters (a screen's presenter sets it, the next screen's reads it).
package com.xm.activity.base;

public abstract class XMBasePresenter<T> {
    protected T manager;
    private static String devId;

    public XMBasePresenter() {
        manager = getManager();
    }

    protected abstract T getManager();

    public void setDevId(String devId) {
        XMBasePresenter.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
