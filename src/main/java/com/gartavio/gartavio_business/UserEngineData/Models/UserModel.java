/*
 * Serializable bean with five String fields and getters only, so each field reads as null unless
 * written reflectively, for example by a deserializer.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

public class UserModel implements Serializable {
    private String mobile;
    private String customerName;
    private String customerType;
    private String uuid;
    /**
     * This realName is separate from UserResponse's own realName field.
     */
    private String realName;

    public String getMobile() {
        return mobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRealName() {
        return realName;
    }
}
