/*
 * Static wrappers over a single Gson instance that turn JSON text into a class or a typed list,
 * and objects back into JSON text.
 */
package com.gartavio.gartavio_sdk.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson behind JSONModel. Empty text parses to null.
 */
public class JSONUtil {

    /**
     * Gson instances are thread-safe, so one shared instance serves all callers.
     */
    private static final Gson gson = new Gson();

    public static <T> T parseModel(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * The TypeToken carries the generic element type, which a plain Class can't.
     */
    public static <T> List<T> parseModelList(String json, TypeToken<List<T>> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
