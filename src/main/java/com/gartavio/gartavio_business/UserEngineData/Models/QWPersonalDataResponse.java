/*
 * Response holding a QWCustomerDataModel in customerInfo with a getter only, so the field stays
 * null unless filled reflectively.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWPersonalDataResponse extends QWBaseResponse {

    private  QWCustomerDataModel       customerInfo;

    public QWCustomerDataModel getCustomerInfo(){
        return this.customerInfo;
    }

}
