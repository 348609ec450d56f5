/*
 * Holds one picture configuration as a JSON object and exposes its flip setting as a boolean.
 * onParse fills both from a reply. getSendMsg writes the flag back into that same object before
 * wrapping it for sending, so fields this class never touches pass through unchanged. The state
 * field is only stored and returned.
 */
package org.evdeno.wei.vlife.funSDK.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.sdk.bean.HandleConfigData;

/**
 * A camera picture configuration read from the device ({"Name":name, name:{…}}); the flip is
 * PictureFlip, "0x00000001" when on. State: 3 loading, 2 parsed, -1 unusable.
 */
public class DevCameraConfig {
    private static final String ON = "0x00000001", OFF = "0x00000000";
    private final String name;
    private JSONObject config = new JSONObject();
    private boolean mPictureFlip;
    private int state;

    public DevCameraConfig(String name) {
        this.name = name;
    }

    public boolean onParse(String json) {
        try {
            JSONObject c = JSON.parseObject(json).getJSONObject(name);
            // On a missing object or a parse exception, config and the flag keep their earlier
            // values and false is returned.
            if (c == null) return false;
            config = c;
            mPictureFlip = ON.equals(c.getString("PictureFlip"));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public String getSendMsg() {
        config.put("PictureFlip", mPictureFlip ? ON : OFF);
        return HandleConfigData.getSendData(name, config);
    }

    public boolean ismPictureFlip() {
        return mPictureFlip;
    }

    public void setmPictureFlip(boolean pictureFlip) {
        mPictureFlip = pictureFlip;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
