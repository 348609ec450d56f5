/*
 * Converts any subclass instance to a Map by serializing it with Gson and parsing the JSON back as
 * a string-keyed map.
 */
package org.evdeno.wei.vlife.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Map;

public class BaseModel {

    /**
     * 将实体类转换为MAP
     * @return 返回转换后的MAP数据
     */
    public Map<String,Object> toMap() {
        try {
            Gson gson=new Gson();
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            String jsonString=gson.toJson(this);
            return gson.fromJson(jsonString,type);
        }catch (Exception e){
            Logger.e(e.getMessage());
        }
        // Reached only when conversion throws: the message is logged and null is returned.
        return null;
    }
}
