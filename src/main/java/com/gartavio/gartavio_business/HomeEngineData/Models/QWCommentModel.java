/*
 * Serializable comment entry pairing a commenter's name and image with a nested appraisal object;
 * it has getters only.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

public class QWCommentModel implements Serializable {
    private String customerImage;
    private String customerName;
    /**
     * Null unless filled, so check it before reading content or time.
     */
    private QWProductAppraisemModel productAppraise;

    public String getCustomerImage() {
        return customerImage;
    }

    public String getCustomerName() {
        return customerName;
    }

    public QWProductAppraisemModel getProductAppraise() {
        return productAppraise;
    }
}
