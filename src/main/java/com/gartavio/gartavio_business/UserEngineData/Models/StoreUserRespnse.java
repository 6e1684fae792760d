/*
 * Response exposing a StoreUserModel in storeMsg through a getter only, so it is null unless
 * filled reflectively.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class StoreUserRespnse extends QWBaseResponse {

    private StoreUserModel storeMsg;

    public StoreUserModel getStoreMsg() {
        return storeMsg;
    }
}
