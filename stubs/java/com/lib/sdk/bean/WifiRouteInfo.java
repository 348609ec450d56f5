// Stands in for the camera SDK's Wi-Fi signal bean (com.lib.sdk.bean.WifiRouteInfo).
package com.lib.sdk.bean;

public class WifiRouteInfo {
}
