/*
 * Adapts a local file to the multipart Binary part, named after the file and sent as generic
 * binary data.
 */
package com.gartavio.gartavio_sdk.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileBinary implements Binary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public RequestBody getBody() {
        // Each call makes a new body that reads the file when the request is written.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }
}
