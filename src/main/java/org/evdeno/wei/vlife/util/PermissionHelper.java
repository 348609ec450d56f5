/*
 * Requests Android runtime permissions through XXPermissions against the current activity and
 * remembers refusals per permission group. Each public request method first reads a
 * SharedPrefsHelper flag that is written only when a request is denied. If the flag is set, the
 * prompt is skipped and the caller's callback fires only if the permissions are already granted;
 * otherwise the request goes through the shared requestPermission path. The wrappers pass a full
 * grant on to the caller, but on denial they only store the flag, so callers never receive
 * onPermissionsDenied from these methods. The has methods report the current grant state without
 * prompting.
 */
package org.evdeno.wei.vlife.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.evdeno.wei.vlife.util.permission.PermissionInterceptor;
import org.evdeno.wei.vlife.view.ActivityManager;

/**
* 权限请求帮助类
*/
public class PermissionHelper {

    private Activity activity;
    private PermissionCallback callback;

    /**
     * onPermissionsDenied has an empty default, so an implementer may supply only
     * onPermissionsGranted.
     */
    public interface PermissionCallback {
        default void onPermissionsDenied() {}

        void onPermissionsGranted();
    }

    // 检查是否拥有蓝牙权限
    public static boolean hasBluetoothPermissions() {
        String[] permissions = {Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT};
        // isGranted with several permissions is true only when all of them are granted.
        return XXPermissions.isGranted(ActivityManager.getCurrentActivity(), permissions);
    }

    // 检查是否拥有定位权限
    public static boolean hasLocationPermissions() {
        String[] permissions = {Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION};
        return XXPermissions.isGranted(ActivityManager.getCurrentActivity(), permissions);
    }

    // 检查是否拥有录音及存储权限
    public static boolean hasRecordAudioPermissions() {
        // Needs both storage permissions as well as recording to return true, while
        // requestRecordAudioPermission checks only RECORD_AUDIO.
        String[] permissions = {Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE};
        return XXPermissions.isGranted(ActivityManager.getCurrentActivity(), permissions);
    }

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Marked for API level S or higher, where the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime
     * permissions exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public static void requestBluetoothPermission(String hint, PermissionCallback callback) {
        // Despite the local name, the flag is true only after an earlier denial. When it is set,
        // no prompt is shown and the callback fires only if both permissions are already granted;
        // otherwise nothing is reported.
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("bluetooth_permission", false);
        if (granted) {
            if (hasBluetoothPermissions()) {
                callback.onPermissionsGranted();
            }
            return;
        }
        // A denial stores the flag so later calls skip the prompt; the caller's callback hears
        // only about a full grant.
        requestPermission(new String[]{Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT}, "蓝牙", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("bluetooth_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }

    public static void requestCameraPermission(String hint, PermissionCallback callback) {
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("camera_permission", false);
        if (granted) {
            // Same skip rule as the Bluetooth request, checked for CAMERA alone.
            if (XXPermissions.isGranted(ActivityManager.getCurrentActivity(), Permission.CAMERA)) {
                callback.onPermissionsGranted();
            }
            return;
        }
        requestPermission(new String[]{Permission.CAMERA}, "相机", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("camera_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }

    public static void requestLocationPermission(String hint, PermissionCallback callback) {
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("location_permission", false);
        if (granted) {
            if (hasLocationPermissions()) {
                callback.onPermissionsGranted();
            }
            return;
        }
        // Uses its own location_permission flag, with both location permissions requested
        // together.
        requestPermission(new String[]{Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION}, "定位", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("location_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }

    /**
     * Shows the request through XXPermissions with a PermissionInterceptor built from hint; name
     * is used only in log text.
     */
    private static void requestPermission(String[] permissions, String name, String hint, PermissionCallback callback) {
        XXPermissions.with(ActivityManager.getCurrentActivity())
                // 申请多个权限
                .permission(permissions)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor(hint))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // A partial grant only logs, so the caller's onPermissionsGranted requires
                        // every requested permission.
                        if (all) {
                            callback.onPermissionsGranted();
                        } else {
                            Log.d(AppConfig.TAG, "XXPermissions 未获取"+name+"权限");
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // The denial is reported before logging; never marks a refusal the system
                        // will no longer prompt for.
                        callback.onPermissionsDenied();
                        if (never) {
                            Log.d(AppConfig.TAG, "XXPermissions 被永久拒绝授权，请手动授予"+name+"权限");
                        } else {
                            Log.d(AppConfig.TAG, "XXPermissions 获取"+name+"权限失败");
                        }
                    }
                });
    }

    public static void requestRecordAudioPermission(String hint, PermissionCallback callback) {
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("microphone_permission", false);
        if (granted) {
            // Only RECORD_AUDIO is checked on the skip path.
            if (XXPermissions.isGranted(ActivityManager.getCurrentActivity(), Permission.RECORD_AUDIO)) {
                callback.onPermissionsGranted();
            }
            return;
        }
        requestPermission(new String[]{Permission.RECORD_AUDIO}, "麦克风", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("microphone_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }

    public static void requestStorePermission(String hint, PermissionCallback callback) {
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("store_permission", false);
        if (granted) {
            // All four permissions must already be granted for the skip path to report success.
            if (XXPermissions.isGranted(ActivityManager.getCurrentActivity(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO)) {
                callback.onPermissionsGranted();
            }
            return;
        }
        requestPermission(new String[]{
                Permission.WRITE_EXTERNAL_STORAGE, 
                Permission.READ_MEDIA_IMAGES, 
                Permission.READ_MEDIA_VIDEO, 
                Permission.READ_MEDIA_AUDIO
        }, "存储", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("store_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }

    public static void requestVideoMonitorPermission(String hint, PermissionCallback callback) {
        // Shares the camera and microphone flags. If either was set by an earlier denial, the
        // combined prompt is skipped, and success needs both permissions already granted.
        Boolean granted = SharedPrefsHelper.getInstance().getBoolean("camera_permission", false);
        if (!granted) {
            granted = SharedPrefsHelper.getInstance().getBoolean("microphone_permission", false);
        }
        if (granted) {
            if (XXPermissions.isGranted(ActivityManager.getCurrentActivity(), Permission.CAMERA, Permission.RECORD_AUDIO)) {
                callback.onPermissionsGranted();
            }
            return;
        }
        requestPermission(new String[]{Permission.CAMERA, Permission.RECORD_AUDIO}, "相机和麦克风", hint, new PermissionCallback() {
            @Override
            public void onPermissionsDenied() {
                // 在这里处理权限被拒绝的情况
                SharedPrefsHelper.getInstance().putBoolean("camera_permission", true);
                // Setting both flags also makes later requestCameraPermission and
                // requestRecordAudioPermission calls skip their prompts.
                SharedPrefsHelper.getInstance().putBoolean("microphone_permission", true);
            }

            @Override
            public void onPermissionsGranted() {
                callback.onPermissionsGranted();
            }
        });
    }
}
