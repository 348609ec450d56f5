// Stands in for the camera SDK's video talk format bean (com.lib.sdk.bean.encode.EncodeCameraBean).
package com.lib.sdk.bean.encode;

public class EncodeCameraBean {
    private EncodeVideoBean videoinfo = new EncodeVideoBean();
    private EncodeAudioBean audioinfo = new EncodeAudioBean();

    public EncodeVideoBean getVideoinfo() {
        return videoinfo;
    }

    public EncodeAudioBean getAudioinfo() {
        return audioinfo;
    }
}
