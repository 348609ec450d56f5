// Stands in for the camera SDK's general device configuration bean (com.lib.sdk.bean.GeneralInfoBean).
package com.lib.sdk.bean;

public class GeneralInfoBean {
}
