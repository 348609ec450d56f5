// Stands in for the camera SDK's manager base (com.manager.base.BaseManager).
package com.manager.base;

public abstract class BaseManager {
    protected boolean isInit;

    public abstract boolean init();

    public abstract void unInit();
}
