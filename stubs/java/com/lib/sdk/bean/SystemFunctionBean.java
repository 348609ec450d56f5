// Stands in for the camera SDK's device ability bean (com.lib.sdk.bean.SystemFunctionBean): groups of boolean abilities.
package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;

public class SystemFunctionBean {
    public OtherFunctionBean OtherFunction = new OtherFunctionBean();
    public AlarmFunctionBean AlarmFunction = new AlarmFunctionBean();

    public static class OtherFunctionBean {
        public boolean SupportPTZTour;
        public boolean SupportDetectTrack;
        public boolean SupportPTZDirectionControl;
    }

    public static class AlarmFunctionBean {
        public boolean MotionHumanDection;
    }

    public String getOriginalJson() {
        return JSON.toJSONString(this);
    }
}
