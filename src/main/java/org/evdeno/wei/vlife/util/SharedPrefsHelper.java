/*
 * Keeps app settings and session data in one private preferences file through a process-wide
 * singleton. init must be called first; it builds the instance from the application context, and
 * getInstance throws until it has run. Reads go straight to SharedPreferences and return the
 * caller's default when the store is missing or the read fails. Writes go through a cached Editor
 * and are applied at once, and each returns this so calls can be chained. logout removes the
 * stored session keys and then shuts down push and MQTT.
 */
package org.evdeno.wei.vlife.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.lang.ref.WeakReference;

import org.evdeno.wei.vlife.MyApplication;

public class SharedPrefsHelper {
    // 常量定义
    private static final String TAG = "SharedPrefsHelper";
    /**
     * Name of the backing file passed to getSharedPreferences; changing it points every key at a
     * different, empty file.
     */
    private static final String PREFS_NAME = "my_prefs";
    public static final String DEVICELIST = "deviceList";
    public static final String ROOMLIST = "roomList";
    public static final String PROPERTYMAP = "propertyMap";
    public static final String FAMILYLIST = "familyList";
    public static final String USERINFODATA = "userInfoData";

    /**
     * The public constants are the key names callers pass to the get and put methods; they are not
     * enforced here, so any string key works.
     */
    public static final String UUID = "uuid";
    public static final String IS_LOGIN_KAY = "isLogin";
    public static final String TOKEN_KAY = "token";
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    public static final String CAMERA_PERMISSION = "camera_permission";
    public static final String BLUETOOTH_PERMISSION = "bluetooth_permission";
    public static final String LOCATION_PERMISSION = "location_permission";
    public static final String STORE_PERMISSION = "store_permission";
    public static final String MICROPHONE_PERMISSION = "microphone_permission";
    public static final String SELECT_ENVIRONMENT = "select_environment";
    public static final String RADAR_INSTALL_HEIGHT = "radarInstallHeight";
    public static final String ACCOUNT_PASSWORD = "account_password";
    public static final String ACCOUNT_NAME = "account_name";
    public static final String SELECT_CITY = "select_city";

    // 单例模式
    private static SharedPrefsHelper instance;
    /**
     * Stays null if the constructor got a null context; the getters then return their default
     * value.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Held weakly, so the editor may be collected between writes; getEditor rebuilds it when that
     * happens.
     */
    private WeakReference<SharedPreferences.Editor> editorRef;

    // 私有构造函数（强制使用 init 方法初始化）
    private SharedPrefsHelper(Context context) {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            Log.e(TAG, "Context is null, SharedPreferences initialization failed");
        }
    }

    // 获取 SharedPreferences.Editor，避免重复创建
    private SharedPreferences.Editor getEditor() {
        // A new editor is made on first use or after collection. Nothing is lost when an old one
        // is dropped, because every write applies immediately.
        if (editorRef == null || editorRef.get() == null) {
            editorRef = new WeakReference<>(sharedPreferences.edit());
        }
        return editorRef.get();
    }

    // 初始化 SharedPrefsHelper（必须在使用前调用）
    public static synchronized SharedPrefsHelper init(Context context) {
        if (instance == null) {
            if (context != null) {
                // The application context is stored instead of the caller's, so the long-lived
                // singleton does not hold on to an Activity.
                instance = new SharedPrefsHelper(context.getApplicationContext());
            } else {
                Log.e(TAG, "Context is null, unable to create SharedPrefsHelper instance");
            }
        }
        // Returns null if the first call passes a null context; a later call with a valid context
        // can still create the instance.
        return instance;
    }

    // 获取单例对象（如果未初始化抛出异常）
    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            Log.e(TAG, "SharedPrefsHelper is not initialized. Call init(context) first.");
            // Throws instead of returning null, so a missing init shows up at the first access
            // rather than as a later NullPointerException.
            throw new IllegalStateException("SharedPrefsHelper is not initialized, call init(context) before using getInstance()");
        }
        return instance;
    }

    // 读取操作：每次都读取最新的 SharedPreferences 数据
    public String getString(String key, String defaultValue) {
        try {
            if (sharedPreferences != null) {
                // A missing key yields defaultValue. A value stored under the key with another
                // type makes SharedPreferences throw, which the catch logs before falling through
                // to the default.
                return sharedPreferences.getString(key, defaultValue);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get string: " + e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Follows the same pattern as getString: read directly, and fall back to defaultValue on a
     * null store or any exception.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (sharedPreferences != null) {
                return sharedPreferences.getBoolean(key, defaultValue);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get boolean: " + e.getMessage());
        }
        return defaultValue;
    }

    /**
     * Same fallback rules as getString, so a stored float or string under this key comes back as
     * defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        try {
            if (sharedPreferences != null) {
                return sharedPreferences.getInt(key, defaultValue);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get int: " + e.getMessage());
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        try {
            if (sharedPreferences != null) {
                return sharedPreferences.getFloat(key, defaultValue);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get int: " + e.getMessage());
        }
        return defaultValue;
    }

    // 写入操作（链式调用）：支持存储基本数据类型
    public SharedPrefsHelper putString(String key, String value) {
        try {
            // Any exception from creating the editor is caught here, so the call logs it and still
            // returns this.
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                // apply updates the in-memory map at once and writes to disk in the background, so
                // a getString right after this sees the new value.
                editor.putString(key, value).apply();
            } else {
                Log.e(TAG, "Editor is null, failed to put string");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to put string: " + e.getMessage());
        }
        return this;
    }

    public SharedPrefsHelper putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                editor.putBoolean(key, value).apply();
            } else {
                Log.e(TAG, "Editor is null, failed to put boolean");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to put boolean: " + e.getMessage());
        }
        return this;
    }

    public SharedPrefsHelper putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                editor.putInt(key, value).apply();
            } else {
                Log.e(TAG, "Editor is null, failed to put int");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to put int: " + e.getMessage());
        }
        return this;
    }

    public SharedPrefsHelper putFloat(String key, float value) {
        try {
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                // Stores a float such as a radar install height; it must be read back with
                // getFloat, because getInt on the same key falls back to its default.
                editor.putFloat(key, value).apply();
            } else {
                Log.e(TAG, "Editor is null, failed to put int");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to put int: " + e.getMessage());
        }
        return this;
    }

    // 移除某个键（链式调用）：确保 editor 非 null
    public SharedPrefsHelper remove(String key) {
        try {
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                // Removing a key that does not exist changes nothing and does not raise an error.
                editor.remove(key).apply();
            } else {
                Log.e(TAG, "Editor is null, failed to remove key");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to remove key: " + e.getMessage());
        }
        return this;
    }

    // 清空所有数据（链式调用）：确保 editor 非 null
    public SharedPrefsHelper clear() {
        try {
            SharedPreferences.Editor editor = getEditor();
            if (editor != null) {
                // Wipes every key in the file, including the token and login flag, not just the
                // keys named above.
                editor.clear().apply();
            } else {
                Log.e(TAG, "Editor is null, failed to clear preferences");
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to clear preferences: " + e.getMessage());
        }
        return this;
    }

    // 退出登录：删除相关数据
    public void logout() {
        // Both keys are removed before the push and MQTT calls, so a later login check already
        // sees the user as logged out even if those calls fail.
        remove(TOKEN_KAY);   // 删除 token
        remove(IS_LOGIN_KAY);  // 删除是否已登录状态
        // Clears the push alias for this device and then stops push delivery; the 0 is passed as
        // the alias sequence argument.
        JPushInterface.deleteAlias(MyApplication.getContext(), 0);
        JPushInterface.stopPush(MyApplication.getContext());
        // Unsubscribes from the topic returned by subTopic; the callback only reports success or
        // failure.
        MqttManager.getInstance().unsubscribe(MqttManager.getInstance().subTopic(), success -> {
            System.out.println(success ? "取消订阅成功" : "取消订阅失败");

            // 订阅取消后，再断开 MQTT 连接
            MqttManager.getInstance().disconnect(success1 -> {
                System.out.println(success1 ? "MQTT断开成功" : "MQTT断开失败");
            });
        });
    }

}
