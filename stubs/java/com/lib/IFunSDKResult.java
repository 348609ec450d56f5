// Stands in for the camera SDK's result callback (com.lib.IFunSDKResult): FunSDK answers every call through it.
package com.lib;

import android.os.Message;

public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent msgContent);
}
