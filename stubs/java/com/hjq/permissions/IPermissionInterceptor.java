// Stand-in for XXPermissions' request interceptor (com.hjq.permissions, not served by any registry): it is
// called when some permissions still have to be asked for; an override may explain them first.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment.request(activity, permissions, callback);
    }
}
