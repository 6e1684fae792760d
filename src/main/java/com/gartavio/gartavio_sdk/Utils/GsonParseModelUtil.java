package com.gartavio.gartavio_sdk.Utils;

public class GsonParseModelUtil {

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public static <T> T parseJson(String json, Class<T> classOfT) {
        try {
            return JSONUtil.parseModel(json, classOfT);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
