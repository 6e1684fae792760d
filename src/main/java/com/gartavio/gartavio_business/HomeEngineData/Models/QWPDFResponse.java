/*
 * Base response adding a single pdfUrlKey string, with a getter only.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWPDFResponse extends QWBaseResponse {
    private String pdfUrlKey;

    public String getPdfUrlKey() {
        return pdfUrlKey;
    }
}
