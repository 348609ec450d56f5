// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): checks the permissions with
// Android and asks for the missing ones through the interceptor, then reports the granted and denied ones.
// A permission this Android version does not use counts as granted.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
        } else {
            interceptor.launchPermissionRequest(activity, permissions, callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        return !isUsed(permission)
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An unused permission counts as granted here; the library checks an older permission in its
     * place, such as READ_EXTERNAL_STORAGE for READ_MEDIA_IMAGES before Android 13.
     */
    private static boolean isUsed(String permission) {
        switch (permission) {
            case Permission.BLUETOOTH_SCAN:
            case Permission.BLUETOOTH_CONNECT:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
            case Permission.READ_MEDIA_IMAGES:
            case Permission.READ_MEDIA_VIDEO:
            case Permission.READ_MEDIA_AUDIO:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.WRITE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
            default:
                return true;
        }
    }
}
