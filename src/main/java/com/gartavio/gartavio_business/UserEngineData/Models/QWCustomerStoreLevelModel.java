/*
 * Describes one store level record as a Serializable bean with getters only. With no setters or
 * constructor, its fields keep their defaults unless written reflectively, for instance by a
 * deserializer or Java serialization.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import java.io.Serializable;

public class QWCustomerStoreLevelModel implements Serializable {
    /**
     * buyTotalMoney, buyTotalCount and position are ints and read as 0 when absent, while every
     * String field reads as null.
     */
    private int buyTotalMoney;
    private String sortName;
    private String imgUrl;
    private String uuid;
    private String delFlag;
    private String levelIcon;
    private String storeUuid;
    private String opeTime;
    private String description;
    private int position;
    private int buyTotalCount;
    private String oper;
    private String sortType;
    private String levelName;

    public String getOpeTime(){
        return this.opeTime;
    }

    /**
     * Returns position as stored; this class does not order or compare levels by it.
     */
    public int getPosition() {
        return position;
    }

    public String getStoreUuid(){
        return this.storeUuid;
    }

    public int getBuyTotalMoney(){
        return this.buyTotalMoney;
    }

    public String getSortName(){
        return this.sortName;
    }

    public String getImgUrl(){
        return this.imgUrl;
    }

    public int getBuyTotalCount(){
        return this.buyTotalCount;
    }

    public String getOper(){
        return this.oper;
    }

    public String getLevelIcon(){
        return this.levelIcon;
    }

    public String getDescription(){
        return this.description;
    }

    public String getSortType(){
        return this.sortType;
    }

    public String getLevelName(){
        return this.levelName;
    }

    public String getUuid(){
        return this.uuid;
    }

    public String getDelFlag(){
        return this.delFlag;
    }


}
