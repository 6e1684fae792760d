/*
 * Describes a store account and its store as a Serializable bean with getters only. Every field
 * keeps its default unless written reflectively, for example by a deserializer.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

public class StoreUserModel implements Serializable {
    /**
     * classCount, studentCount and teacherCount are Strings, so callers must parse them before
     * doing arithmetic and must handle null when a count is absent.
     */
    private String classCount;
    private String studentCount;
    private String teacherCount;
    private String employeName;
    /**
     * isPlatform and isAdmin are Strings rather than booleans, so what they mean depends on the
     * text callers compare them against.
     */
    private String isPlatform;
    private String storeAccountUuid;
    private String loginName;
    private String password;
    private String roleName;
    private String storeLogo;
    private String storeUuid;
    private String isAdmin;
    private String storeName;
    /**
     * Both boolean flags default to false and are read through getIurPower and getRecruitPower.
     */
    private boolean iurPower;
    private boolean recruitPower;

    public String getStudentCount() {
        return studentCount;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public String getStoreAccountUuid() {
        return storeAccountUuid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getEmployeName() {
        return employeName;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean getIurPower() {
        return iurPower;
    }

    public boolean getRecruitPower() {
        return recruitPower;
    }

    public String getClassCount() {
        return classCount;
    }
}
