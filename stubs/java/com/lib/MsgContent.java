// Stands in for the camera SDK's result payload (com.lib.MsgContent).
package com.lib;

public class MsgContent {
    public int seq;
    public String str;
    public byte[] pData;
}
