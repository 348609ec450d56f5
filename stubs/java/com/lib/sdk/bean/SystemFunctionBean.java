// Stands in for the camera SDK's device ability bean (com.lib.sdk.bean.SystemFunctionBean): groups of boolean abilities.
package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class SystemFunctionBean {
    public OtherFunctionBean OtherFunction = new OtherFunctionBean();
    public AlarmFunctionBean AlarmFunction = new AlarmFunctionBean();

    public static class OtherFunctionBean {
        public boolean SupportPTZTour;
        public boolean SupportDetectTrack;
        public boolean SupportPTZDirectionControl;
        public boolean SupportVideoTalkV2;
    }

    public static class AlarmFunctionBean {
        public boolean MotionHumanDection;
    }

    /** The configuration as the device sends it, under its name. */
    @JSONField(serialize = false)
    public String getOriginalJson() {
        return "{\"SystemFunction\":" + JSON.toJSONString(this) + "}";
    }
}
