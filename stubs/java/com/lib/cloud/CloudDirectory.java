// Stands in for the camera SDK's cloud recording directory (com.lib.cloud.CloudDirectory): the stand-in cloud
// keeps no recordings, so a search of an added device answers an empty file list (result id 6203).
package com.lib.cloud;

import com.lib.FunSDK;

public class CloudDirectory {
    public static int SearchMediaByTime(int userId, String devId, int chn, String type, int start, int end, int seq) {
        return FunSDK.CloudSearch(userId, devId, seq);
    }

    public static int SearchMediaByTimeV2(int userId, String devId, int chn, String type, int start, int end, String msgType, int v, int seq) {
        return FunSDK.CloudSearch(userId, devId, seq);
    }
}
