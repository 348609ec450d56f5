/*
 * Static helpers around one shared Gson that convert between JSON text, Gson trees, maps, lists
 * and typed objects. Most of them catch failures, log the message through Logger and return null,
 * so callers must check for null. jsonToJsonObject, jsonToListMap, jsonToMap, jsonObjectToJson and
 * mapToJson have no catch and let Gson's exceptions reach the caller.
 */
package org.evdeno.wei.vlife.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON 转对象的工具类
 * <p>
 * 依赖：
 * {@code com.google.code.gson:gson:...
 * }
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so all helpers can share this one without locking.
     */
    private static final Gson gson = new Gson();

    // 将 JSON 字符串转换为 Java 对象
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Only JsonSyntaxException is caught, so other Gson exceptions propagate. A null
            // string yields null without an error.
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            // 处理错误或记录日志
            Logger.e(e.getMessage());
            return null;
        }
    }

    //自动识别数组或者对象，并且转化为相应结果
    public static <T> Object fromJsonAuto(String json, Class<T> classOfT) {
        // Tries a single object first. Input like [{"a":1}] fails that with a syntax error and is
        // then parsed as List<T>. The caller gets a T or a List<T> typed as Object and must check
        // with instanceof. If both parses fail, the first error's message is logged.
        try {
            return gson.fromJson(json,classOfT);
        } catch (JsonSyntaxException e) {
            try {
                Type listType = TypeToken.getParameterized(List.class,classOfT).getType();
                return gson.fromJson(json,listType);
            } catch (JsonSyntaxException e2) {
                Logger.e(e.getMessage());
                return null;
            }
        }
    }

    public static <T> List<T> fromJsonToList(String json, Class<T> classOfT){
        try {
            Type listType = TypeToken.getParameterized(List.class,classOfT).getType();
            return gson.fromJson(json,listType);
        } catch (JsonSyntaxException e) {
            Logger.e(e.getMessage());
            return null;
        }
    }

    // 将 JsonObject 转换为 JSON 字符串
    public static String jsonObjectToJson(JsonObject jsonObject) {
        return gson.toJson(jsonObject);
    }

    // 将 JSON 字符串转换为 JsonObject
    public static JsonObject jsonToJsonObject(String json) {
        return gson.fromJson(json, JsonObject.class);
    }

    // 将 JSON 数组字符串转换为 List<Map<String, Object>>
    public static List<Map<String, Object>> jsonToListMap(String jsonArrayStr) {
        // With Object as the value type, Gson turns JSON numbers into Double and nested objects
        // into maps, so {"n":1} yields 1.0.
        Type listType = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        return gson.fromJson(jsonArrayStr, listType);
    }

    // 将 JSON 字符串转换为 Map<String, Object>
    public static Map<String, Object> jsonToMap(String json) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    // 将 Map 对象转换为 JSON 字符串
    public static String mapToJson(Map<String, Object> map) {
        return gson.toJson(map);
    }

    // 将 Map 转换为 Java 对象
    public static <T> T mapToObject(Map<String, ?> map, Class<T> classOfT) {
        try {
            // 将 Map 转换为 JSON 字符串，再从 JSON 字符串转换为对象
            String json = gson.toJson(map);
            // Goes through a JSON string so that map keys are matched to field names. A value
            // whose JSON shape does not fit its field ends in the catch and returns null.
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            // 处理异常
            Logger.e(e.getMessage());
            return null;
        }
    }

    // 将对象转换为 Map
    public static Map<String, Object> objectToMap(Object object) {
        try {
            // 将对象转换为 JSON 字符串，再从 JSON 字符串转换为 Map
            String json = gson.toJson(object);
            // Numbers come back as Double, so an int field holding 5 becomes 5.0 in the map.
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            // 处理异常
            Logger.e(e.getMessage());
            return null;
        }
    }

    //将对象转换为json字符串
    public static String toJson(Object data) {
        {
            try {
                // Any Exception during serialization is logged and turned into null. A null
                // argument yields the text "null".
                return gson.toJson(data);
            } catch (Exception e) {
                // 处理异常
                Logger.e(e.getMessage());
                return null;
            }
        }
    }

    //将List转换为json字符串
    public static String toJsonFromList(List<?> data) {
        {
            try {
                return gson.toJson(data);
            } catch (Exception e) {
                // 处理异常
                Logger.e(e.getMessage());
                return null;
            }
        }
    }

}
