package com.gartavio.gartavio_sdk.http;

import okhttp3.RequestBody;

/**
 * A file part of a multipart request.
 */
public interface Binary {
    String getFileName();

    RequestBody getBody();
}
