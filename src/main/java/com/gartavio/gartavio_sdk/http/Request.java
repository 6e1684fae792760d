/*
 * Collects text fields and file lists in two ordered maps, then converts them into one okhttp
 * multipart form request for RequestQueue to send. In that request all text fields come before all
 * file parts.
 */
package com.gartavio.gartavio_sdk.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * A multipart form request whose reply body is read as T. Fields and files go out in the order
 * added.
 */
public class Request<T> {

    private final String url;
    private final RequestMethod method;
    /**
     * The LinkedHashMap keeps insertion order; adding an existing key replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, List<Binary>> binaries = new LinkedHashMap<String, List<Binary>>();

    Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, List<Binary> files) {
        // Copies the list, so later changes to the caller's list don't affect the request; a
        // repeated key replaces its earlier files.
        binaries.put(key, new ArrayList<Binary>(files));
    }

    /**
     * The okhttp request that RequestQueue sends.
     */
    public okhttp3.Request toOkHttpRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, List<Binary>> entry : binaries.entrySet()) {
            for (Binary binary : entry.getValue()) {
                // Each file becomes its own part under the same field name, so two files under
                // "pics" produce two "pics" parts.
                body.addFormDataPart(entry.getKey(), binary.getFileName(), binary.getBody());
            }
        }
        // method.name() supplies the verb ("POST"). okhttp's build() throws if the request has
        // neither fields nor files.
        return new okhttp3.Request.Builder().url(url).method(method.name(), body.build()).build();
    }
}
