// Stands in for the camera SDK's success codes of its cloud answers (com.xm.base.code.SuccessCode).
package com.xm.base.code;

public class SuccessCode {
    public static final int SUCCESS = 2000;
}
