/*
 * Thin helpers around one shared Gson instance and org.json. isJson accepts text that parses as a
 * JSON object or a JSON array, and toJsonObject converts an object to a Gson string and parses
 * that into a JSONObject.
 */
package com.lordara.base.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = new Gson();

    private JsonUtils() {
    }

    public static boolean isJson(String input){
        if (StringUtils.isEmpty(input)) return false;
        try{
            // Tries an object parse first and an array parse only if that fails, so "[1]" passes
            // on the second try while "42" fails both.
            new JSONObject(input);
        } catch (JSONException e0){
            try{
                new JSONArray(input);
            } catch (JSONException e1){
                return false;
            }
        }
        return true;
    }

    /**
     * 将Object对象序列化为JSONObject对象
     *
     * @param input 输入对象
     * @return JSONObject
     */
    public static JSONObject toJsonObject(Object input) {
        try {
            String json = gson.toJson(input);
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Gson output that is not an object, such as "null" for a null input, fails to parse and
        // yields an empty JSONObject.
        return new JSONObject();
    }

    /**
     * 获取Gson对象
     *
     * @return Gson对象
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * 获取求余表
     *
     * @return 表
     */
    public static int[] getTable(){
        return table;
    }






    private static final int table[] = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }
}
