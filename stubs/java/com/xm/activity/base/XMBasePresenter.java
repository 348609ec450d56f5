// Stands in for the camera SDK's presenter base (com.xm.activity.base.XMBasePresenter): the manager it drives
// and the device it is for.
package com.xm.activity.base;

public abstract class XMBasePresenter<T> {
    protected T manager;
    private String devId;

    public XMBasePresenter() {
        manager = getManager();
    }

    protected abstract T getManager();

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
