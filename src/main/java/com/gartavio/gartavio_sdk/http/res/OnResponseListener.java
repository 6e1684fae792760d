package com.gartavio.gartavio_sdk.http.res;

import com.gartavio.gartavio_sdk.http.Response;

/**
 * Called on the main thread: onStart, then onSucceed (any HTTP status) or onFailed (no reply),
 * then onFinish. what is the number the request was queued with.
 */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
