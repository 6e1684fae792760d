/*
 * Response wrapper whose getData override returns its own CheckVersionData field, so callers get
 * the typed payload without a cast.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class CheckVersionResponse extends QWBaseResponse {
    private CheckVersionData data;

    @Override
    public CheckVersionData getData() {
        return data;
    }

}
