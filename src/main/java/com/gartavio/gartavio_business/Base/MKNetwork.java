package com.gartavio.gartavio_business.Base;

import android.os.Handler;
import android.os.Looper;

import com.gartavio.gartavio_sdk.Base.GartavioLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a method call to the server. The params travel as the form field jsonParam (a JSON
 * object). Calls never block; the listener is called on the main thread, onSuccess with the raw
 * reply body whatever its code, onError on a transport failure, an HTTP error status or a body
 * that is not a JSON object (an empty body, an HTML error page).
 */
public final class MKNetwork {

    private static MKNetwork mInstance;

    private final OkHttpClient client = new OkHttpClient();

    private MKNetwork() {
    }

    public static synchronized MKNetwork getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetwork();
        }
        return mInstance;
    }

    /**
     * store true posts to the store back end, false to the customer app back end.
     */
    public void qw_Post(String method, boolean store, Map<String, String> params, NetworkListener listener) {
        String url = store ? url(QWUrl.QW_HOST_STORE) + method : url(QWUrl.QW_HOST) + "&method=" + method;
        post(url, toJson(params), listener);
    }

    public void qw_PostH5(String method, boolean store, Map<String, String> params, NetworkListener listener) {
        String url = store ? url(QWUrl.QW_HOST_STORE_H5) + method : url(QWUrl.QW_HOST_H5) + "method=" + method;
        post(url, toJson(params), listener);
    }

    /**
     * Store back end, with the params nested as one object under wrapperName.
     */
    public void qw_PostParameter(String method, String wrapperName, Map<String, String> params, NetworkListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put(wrapperName, toJson(params));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        post(url(QWUrl.QW_HOST_STORE) + method, json, listener);
    }

    /**
     * The QWUrl address with its QWUrl.HOST part replaced by the configured GartavioLib.URL_HOST.
     */
    private static String url(String qwUrl) {
        return GartavioLib.URL_HOST + qwUrl.substring(QWUrl.HOST.length());
    }

    /**
     * Values are strings, except JSON text (an object or an array), which is nested as it is.
     */
    private static JSONObject toJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                Object nested = null;
                if (value != null) {
                    String text = value.trim();
                    try {
                        if (text.startsWith("{")) {
                            nested = new JSONObject(text);
                        } else if (text.startsWith("[")) {
                            nested = new JSONArray(text);
                        }
                    } catch (JSONException e) {
                        nested = null;
                    }
                }
                json.put(entry.getKey(), nested != null ? nested : (value != null ? value : JSONObject.NULL));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private void post(String url, JSONObject jsonParam, final NetworkListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().add("jsonParam", jsonParam.toString()).build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                final boolean ok = response.isSuccessful() && isJsonObject(body);
                response.close();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess(body);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        });
    }

    private static boolean isJsonObject(String body) {
        try {
            new JSONObject(body);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public interface NetworkListener {
        void onSuccess(String body);

        void onError();
    }
}
