/*
 * Serializable data for one order line, covering general resource fields, course details, order id
 * and pay price, product and detail references, appraisal state, an invoicing flag and a source
 * type. It has getters only, so no method of this class fills it.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

/**
 * 订单内部的数据模型
 */
public class OrderModel implements Serializable {


    /**
     * Every field is a String or a boolean, so Java serialization needs nothing extra; with no
     * serialVersionUID declared, the default one is computed from the class shape.
     */
    private String uuid;

    /**
     * createTime, note, type and name are read through getters whose names differ from the fields:
     * getResourceCreateTime, getResourceNote, getResourceType and getResourceName.
     */
    private String createTime;//创建时间
    private String note;//产品属性
    private String type;//产品类型

    private String name;//名称

    //课程
    private String skuNo;
    private String courseNumber;//课程编号
    private String courseTime;//课程目录
    private String courseName;//课程名称
    private String courseLecturer;//讲师

    private String coursePicKey;

    private String orderId;//订单编号
    /**
     * A string, so no arithmetic or rounding is done on it here.
     */
    private String payPrice;//支付价格

    private String productUuid;
    private String createOpeTime;
    private String appraiseState;//评价状态

    private String orderDetailUuid;

    /**
     * Reads false when unset; isToInvoicingButton returns the stored value as is.
     */
    private boolean toInvoicingButton;//是否可以申请开票
    private String fromType;

    public boolean isToInvoicingButton() {
        return toInvoicingButton;
    }

    public String getFromType() {
        return fromType;
    }

    public String getCourseNumber() {
        return courseNumber;
    }

    public String getCourseLecturer() {
        return courseLecturer;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCourseTime() {
        return courseTime;
    }


    public String getCoursePicKey() {
        return coursePicKey;
    }



    public String getOrderId() {
        return orderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }


    public String getAppraiseState() {
        return appraiseState;
    }

    public String getOrderDetailUuid() {
        return orderDetailUuid;
    }

    public String getResourceName() {
        return name;
    }

    public String getResourceType() {
        return type;
    }

    public String getResourceNote() {
        return note;
    }

    public String getResourceCreateTime() {
        return createTime;
    }

}
