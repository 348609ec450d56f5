// Stands in for the camera SDK's alarm configuration bean (com.lib.sdk.bean.AlarmInfoBean).
package com.lib.sdk.bean;

public class AlarmInfoBean {
    public boolean Enable;
    public EventHandlerBean EventHandler = new EventHandlerBean();

    public static class EventHandlerBean {
        public boolean SnapEnable;
        public boolean MessageEnable;
    }
}
