// Stands in for the camera SDK's cloud answer envelope (com.manager.base.http.BaseResp).
package com.manager.base.http;

public class BaseResp {
    public int code;
    public String msg;
    public Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
