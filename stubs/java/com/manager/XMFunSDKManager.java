// Stands in for the camera SDK's app registration holder (com.manager.XMFunSDKManager): the app's cloud
// credentials, set once when the SDK is initialised.
package com.manager;

public class XMFunSDKManager {
    public static XMFunSDKManager instance = new XMFunSDKManager();
    private String appUuid = "", appKey = "", appSecret = "";
    private int appMovecard;

    public static XMFunSDKManager getInstance() {
        return instance;
    }

    public void init(String appUuid, String appKey, String appSecret, int appMovecard) {
        this.appUuid = appUuid;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appMovecard = appMovecard;
    }

    public String getAppUuid() {
        return appUuid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getAppMovecard() {
        return appMovecard;
    }

    public int getConnectDevTryAgainNum() {
        return 1;
    }
}
