// Stands in for the camera SDK's device record struct (com.lib.sdk.struct.SDBDeviceInfo): byte fields hold
// zero-terminated strings (see com.basic.G).
package com.lib.sdk.struct;

public class SDBDeviceInfo {
    public byte[] st_0_Devmac = new byte[64];
    public byte[] st_1_Devname = new byte[128];
    public byte[] st_2_Devip = new byte[64];
    public byte[] st_4_loginName = new byte[16];
    public byte[] st_5_loginPsw = new byte[80];
    public int st_7_nType;
    public SDK_ChannelNameConfigAll st_8_channel;
    private String devToken;

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setChannel(SDK_ChannelNameConfigAll channel) {
        st_8_channel = channel;
    }
}
