/*
 * Runs each string request asynchronously on okhttp's threads and hands the outcome to an
 * OnResponseListener on the main looper. add posts onStart first and only then enqueues the call.
 * The okhttp callback reads the body on its own thread, and finish posts the result callback
 * followed by onFinish. Both posts go to the same main-thread handler, and onStart is posted
 * before the call is enqueued, so onStart always runs before the result callbacks.
 */
package com.gartavio.gartavio_sdk.http.res;

import android.os.Handler;
import android.os.Looper;

import com.gartavio.gartavio_sdk.http.Request;
import com.gartavio.gartavio_sdk.http.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Sends string requests through okhttp and answers on the main thread.
 */
public class RequestQueue {

    /**
     * Static, so every queue shares one client and with it one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void add(final int what, Request<String> request, final OnResponseListener<String> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        client.newCall(request.toOkHttpRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No reply arrived, so the listener gets status 0 and a null body.
                finish(false, new Response<String>(0, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read here, off the main thread, because string() blocks and can be
                // consumed only once; it is null when the reply has no body.
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                finish(true, new Response<String>(response.code(), body));
            }

            private void finish(final boolean succeed, final Response<String> response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succeed) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
