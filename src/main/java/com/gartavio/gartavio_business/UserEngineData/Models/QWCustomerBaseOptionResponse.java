/*
 * Response carrying three QWOptionModel arrays, each exposed by a getter and none by a setter.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWCustomerBaseOptionResponse extends QWBaseResponse {

    private QWOptionModel[] educationList;
    private QWOptionModel[] interestList;
    private QWOptionModel[] postionList;

    /**
     * Returns the held array itself, not a copy, so changes to its elements show through this
     * response; an absent list reads as null, not empty.
     */
    public QWOptionModel[] getEducationList() {
        return educationList;
    }

    public QWOptionModel[] getInterestList() {
        return interestList;
    }

    public QWOptionModel[] getPostionList() {
        return postionList;
    }
}
