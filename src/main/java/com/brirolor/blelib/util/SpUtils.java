/*
 * Reads and writes one private SharedPreferences file. Objects are stored as Gson JSON strings,
 * while primitives, strings and string sets go through the typed accessors. getShareData parses a
 * stored JSON string into a requested class or generic Type. saveData and getData choose the
 * accessor from the runtime type of the value or default passed in. A key must be read with the
 * same kind it was saved as, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.brirolor.blelib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * 数据存储工具类(扩展支持对象的存储，使用gson进行json字符串转换)
 */
public class SpUtils {
    //数据存储文件名
    private static final String SHARED_PREFERENCES_FILENAME = "lhzl_ble_shared";
    public static final String DEVICE_INFO = "DEVICE_INFO";
    /**
     * One shared Gson instance; Gson is thread-safe, so reuse across calls is fine.
     */
    private static Gson gson = new Gson();

    /**
     * Returns null when the key is absent or holds an empty string; otherwise Gson parses the
     * JSON, throwing JsonSyntaxException on malformed text.
     */
    public static <T> T getShareData(Context context, String key, Class<T> classOfT) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String s = settings.getString(key, "");//有数据以实际储存的为准，没数据的以默认的为准
        if (!TextUtils.isEmpty(s)) {
            return gson.fromJson(s, classOfT);
        }
        return null;
    }

    /**
     * Overload for generic targets such as a list of beans, usually built with a TypeToken, which
     * a Class cannot express because of erasure.
     */
    public static <T> T getShareData(Context context, String key, Type type) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String s = settings.getString(key, "");//有数据以实际储存的为准，没数据的以默认的为准
        if (!TextUtils.isEmpty(s)) {
            return gson.fromJson(s, type);
        }
        return null;
    }

    /**
     * When the key is absent, defVaule is parsed as JSON instead; a null or empty result from
     * either source returns null.
     */
    public static <T> T getShareData(Context context, String key, String defVaule, Class<T> classOfT) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        String s = settings.getString(key, defVaule);//有数据以实际储存的为准，没数据的以默认的为准
        if (!TextUtils.isEmpty(s)) {
            return gson.fromJson(s, classOfT);
        }
        return null;
    }

    public static void clearSharedData(Context context, String key) {
        // apply writes to disk asynchronously, unlike the commit in saveData, and removing an
        // absent key changes nothing.
        context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * The default's type picks the accessor: 0 reads an int, 0L a long, 0f a float. A null
     * default, or one of any other type, is returned as is without reading.
     */
    public static Object getData(Context context, String key, Object defaultObject) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return settings.getInt(key, (int) defaultObject);
        } else if (defaultObject instanceof String) {
            return settings.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Float) {
            return settings.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return settings.getLong(key, (long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return settings.getBoolean(key, (boolean) defaultObject);
        } else if (defaultObject instanceof Set) {
            return settings.getStringSet(key, (Set<String>) defaultObject);
        }
        return defaultObject;
    }

    /**
     * A value of an unlisted type, or null, stages no change, so only an empty edit is committed.
     */
    public static boolean saveData(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (int) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (boolean) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        }
        // commit blocks until the write to disk finishes and returns whether it succeeded.
        return editor.commit();
    }
}
