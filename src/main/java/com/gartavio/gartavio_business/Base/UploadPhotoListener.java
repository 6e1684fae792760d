/*
 * Callback pair for a photo upload: success receives the parsed image models, failure receives a
 * message.
 */
package com.gartavio.gartavio_business.Base;

import com.gartavio.gartavio_business.PayEngineData.Models.UploadImageResponse;

public interface UploadPhotoListener {
    void uploadPhotoSuccess(UploadImageResponse.UpLoadImageModel[] responseDatas);
    void uploadPhotoFailed(String msg);
}
