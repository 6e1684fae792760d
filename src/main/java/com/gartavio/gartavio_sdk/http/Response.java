package com.gartavio.gartavio_sdk.http;

/**
 * The reply to a Request: the HTTP status and the body.
 */
public class Response<T> {

    private final int responseCode;
    private final T result;

    public Response(int responseCode, T result) {
        this.responseCode = responseCode;
        this.result = result;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return responseCode;
    }
}
