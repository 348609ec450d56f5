// Stands in for the camera SDK's talk audio format bean (com.lib.sdk.bean.encode.EncodeAudioBean).
package com.lib.sdk.bean.encode;

public class EncodeAudioBean {
    private int bit = 16, sampleRate = 8000;

    public int getBit() {
        return bit;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
