/*
 * Entry point for creating queues and requests; the Request constructor is package-private, so
 * other packages create requests through here.
 */
package com.gartavio.gartavio_sdk.http;

import com.gartavio.gartavio_sdk.http.res.RequestQueue;

public class NoHttp {

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method);
    }
}
