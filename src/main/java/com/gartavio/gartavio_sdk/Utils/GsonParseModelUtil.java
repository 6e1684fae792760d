package com.gartavio.gartavio_sdk.Utils;

import com.google.gson.Gson;

public class GsonParseModelUtil {

    private static final Gson gson = new Gson();

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public static <T> T parseJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
