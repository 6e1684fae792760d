/*
 * Turns server responses shaped like {..., "data": ...} into model objects through JSONUtil, and
 * builds JSON text from maps. parseModel, parseModelData and parseModelListData read the body into
 * a JSONObject, inspect its data field, replace array text with a real JSONArray, clear data that
 * is "[]" or "{}", and pass the rewritten text on; parseModelData also lifts the fields of an
 * object-valued data to the top level.
 */
package com.gartavio.gartavio_sdk.Utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONModel {

    /**
     * If data holds array text, it is replaced by a real JSONArray. Data that is "[]" or "{}" is
     * dropped, because org.json put with a null value removes the key. The model then sees no data
     * field. Text that is not a JSON object, such as an empty body, gives null.
     */
    public static <T> T parseModel(String responseStr, Class<T> classOfT) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the body was not an object, jsonObject is null and optString below throws; the
        // catch absorbs it with value still null, so every later rewrite is skipped.
        String value = null;
        try {
            // optString yields "" for an absent data key and the text of any present value;
            // building a JSONObject from it only tests whether that text is an object, and throws
            // otherwise.
            value = jsonObject.optString("data");
            new JSONObject(value);
        } catch (Exception e) {
            try {
                if (!TextUtils.isEmpty(value)) {
                    // Example: data given as the string "[1,2]", or as an array, becomes the
                    // JSONArray [1,2]; text that is neither object nor array fails here and data
                    // is left as it was.
                    JSONArray array = new JSONArray(value);
                    jsonObject.put("data", array);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(value)) {
            // Only spaces are stripped, after trimming the ends, so "[ ]" counts as empty while
            // text with inner tabs or newlines does not.
            String data = value.trim().replace(" ", "");
            if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // A body that was not an object reaches JSONUtil as an empty string.
        return JSONUtil.parseModel(jsonObject != null ? jsonObject.toString() : "", classOfT);
    }

    /**
     * The list comes from JSONUtil parsing responseStr with typeToken, which carries the generic
     * List<T> type that a plain Class cannot.
     */
    public static <T> List<T> parseList(String responseStr, TypeToken<List<T>> typeToken) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = null;
        if (jsonObject != null) {
            try {
                value = jsonObject.optString("data");
                new JSONObject(value);
            } catch (Exception e) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (value != null && value.length() > 0) {
            String data = value.trim().replace(" ", "");
            if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return JSONUtil.parseModelList(responseStr, typeToken);
    }

    /**
     * Writes pairs in the map's iteration order; a value whose text contains "{" is inserted bare
     * as nested JSON, any other value is quoted. Example: {a=1, b={"x":2}} gives
     * {"a":"1","b":{"x":2}}. A null or empty map gives "", not "{}".
     */
    public static String mapToJsonStr(Map<String, ?> map) {
        String result = "";
        if (map != null && !map.isEmpty()) {
            result += "{";
            Set<String> keys = map.keySet();
            Object value = null;
            for (String key : keys) {
                value = map.get(key);  //拿到值
                if (value.toString().contains("{")) {
                    result += "\"" + key + "\":" + value + ",";
                } else {
                    result += "\"" + key + "\":\"" + value + "\",";
                }
            }
            // Cuts the comma after the last pair; the map is non-empty here, so one is always
            // present.
            result = result.substring(0, result.length() - 1);
            result += "}";
            return result;
        }
        return result;
    }

    /**
     * Hands the runtime object, so a subclass instance, to JSONUtil.objectToJson.
     */
    public String toJsonString() {
        return JSONUtil.objectToJson(this);
    }

    /**
     * Same output rules as mapToJsonStr, for a map whose values are already strings.
     */
    public static String mapToJsonStr1(Map<String, String> map) {
        String result = "";
        if (map != null && !map.isEmpty()) {
            result += "{";
            Set<String> keys = map.keySet();
            String value = null;
            for (String key : keys) {
                value = map.get(key);  //拿到值
                if (value.contains("{")) {
                    result += "\"" + key + "\":" + value + ",";
                } else {
                    result += "\"" + key + "\":\"" + value + "\",";
                }
            }
            result = result.substring(0, result.length() - 1);
            result += "}";
            return result;

        }
        return result;
    }

    /**
     * Parses the body as given, with no data rewriting; a body that fails to parse or is the empty
     * object sends an empty string to JSONUtil.
     */
    public static <T> T parseModel_1(String responseStr, Class<T> classOfT) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null && jsonObject.length() > 0) {
            return JSONUtil.parseModel(jsonObject.toString(), classOfT);
        } else {
            return JSONUtil.parseModel("", classOfT);
        }
    }

    /**
     * Works like parseModel, and when data is an object also copies its fields to the top level.
     * Example: {"code":0,"data":{"id":5}} becomes {"code":0,"data":{"id":5},"id":"5"}; a top-level
     * key with the same name is overwritten.
     */
    public static <T> T parseModelData(String responseStr, Class<T> classOfT) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = null;
        try {
            value = jsonObject.optString("data");
            JSONObject object = new JSONObject(value);
            Iterator<String> it = object.keys();
            while (it.hasNext()) {
                String key = it.next();
                // optString stores every copied value as text, so numbers and nested objects
                // arrive at the top level as strings.
                jsonObject.put(key, object.optString(key));
            }
        } catch (Exception e) {

            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONArray array = new JSONArray(value);
                    jsonObject.put("data", array);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(value)) {
            String data = value.trim().replace(" ", "");
            if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {
                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return JSONUtil.parseModel(jsonObject != null ? jsonObject.toString() : "", classOfT);
    }

    /**
     * Same steps as parseModel: a list model gets data as a JSONArray, or no data field when the
     * list is empty.
     */
    public static <T> T parseModelListData(String responseStr, Class<T> classOfT) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String value = null;
        try {
            value = jsonObject.optString("data");
            new JSONObject(value);

        } catch (Exception e) {

            try {
                if (!TextUtils.isEmpty(value)) {
                    JSONArray array = new JSONArray(value);
                    jsonObject.put("data", array);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(value)) {
            String data = value.trim().replace(" ", "");
            if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {

                try {
                    jsonObject.put("data", null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return JSONUtil.parseModel(jsonObject != null ? jsonObject.toString() : "", classOfT);
    }
}
