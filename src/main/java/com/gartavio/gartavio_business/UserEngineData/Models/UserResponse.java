/*
 * Response combining account and store text fields with a nested UserModel, all exposed by getters
 * only and null unless filled reflectively.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class UserResponse extends QWBaseResponse {

    private String accountName;
    private String storeName;
    private String tagName;
    private String isStudent;
    private UserModel customer;
    private String realName;

    public String getAccountName() {
        return accountName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getIsStudent() {
        return isStudent;
    }

    public UserModel getCustomer() {
        return customer;
    }

    /**
     * Reads this response's own realName, which is independent of getCustomer().getRealName(), so
     * the two may differ or be null separately.
     */
    public String getRealName() {
        return realName;
    }
}
