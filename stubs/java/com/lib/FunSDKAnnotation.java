// Stands in for the camera SDK's documentation annotation (com.lib.FunSDKAnnotation) on its native entry points.
package com.lib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FunSDKAnnotation {
    String method() default "";

    String param() default "";
}
