package com.gartavio.gartavio_business.PayEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * Reply of the multipart upload: image is the key of the uploaded head image.
 */
public class UploadImageResponse extends QWBaseResponse {

    private String image;
    private UpLoadImageModel[] pics;

    public String getImage() {
        return image;
    }

    public UpLoadImageModel[] getPics() {
        return pics;
    }

    /**
     * One uploaded file. No field of it is read.
     */
    public static class UpLoadImageModel {
    }
}
