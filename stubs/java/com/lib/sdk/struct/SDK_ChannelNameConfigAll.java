// Stands in for the camera SDK's channel list struct (com.lib.sdk.struct.SDK_ChannelNameConfigAll).
package com.lib.sdk.struct;

public class SDK_ChannelNameConfigAll {
    public int nChnCount;
}
