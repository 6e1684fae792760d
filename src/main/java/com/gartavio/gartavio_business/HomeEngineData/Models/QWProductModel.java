/*
 * Mutable, serializable bean for one product, with catalog, pricing, stock, rating, audit, store
 * and VIP display fields. Every field has a plain setter and getter with no validation, so setters
 * can be called in any order. Unset fields keep defaults: null for strings, 0 or 0.0 for numbers
 * and false for vipShow.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import java.io.Serializable;

/**
 *  产品实体模型(单一产品)
 **/
public class QWProductModel implements Serializable {
    private String auditState;//审核状态-1的为需要后台审核
    /**
     * Kept as one joined string; nothing here splits it on the ">" separator or checks its depth.
     */
    private String catNames;//商品分类别名字"1级>2级"或者"1级>2级>3级"
    private String cats;//商品类别(路径来的)
    private String clickurl;//点击URL
    /**
     * Any int is accepted, negatives included; it defaults to 0.
     */
    private int comments;//产品评论数
    /**
     * A string here, while PlatAdModel holds delFlag as an int, so the two need conversion before
     * comparing.
     */
    private String delFlag;//删除标示
    private String desc;//商品描述
    private String existProduct;//属性说明:1 存在于缓存中   0不存在于缓存中(弃用)
    /**
     * marketPrice and price are doubles but shopPrice is an int. Mixing them promotes shopPrice to
     * double: shopPrice 99 minus marketPrice 129.5 gives -30.5.
     */
    private double marketPrice;//属性说明:商品原价(划线，更改)
    private String mount;//描述：商品挂载地址
    private String name;//描述：商品名称
    private String pic;//商品默认图片
    private String pname;//上级商品编号
    private double price;//原价格
    /**
     * No lower bound is enforced, so a negative supply can be stored.
     */
    private int productNum;//商品供货量
    /**
     * Raw string; no parsing of its contents happens here.
     */
    private String promotionTypes;
    private String props;//商品属性
    private String recommend;//商品推荐值
    /**
     * Unbounded int with no range check; it defaults to 0.
     */
    private int score;//产品评分
    /**
     * A long defaulting to 0; no unit or epoch conversion is applied here.
     */
    private long shelveTime;//商品上架时间
    private int shopPrice;//商品售价
    /**
     * Uniqueness is not enforced by this class; two instances may hold the same value.
     */
    private String skuNo;//国际编码(唯一)
    private String state;//产品状态
    /**
     * Stored as one string; nothing here splits it into separate uuids.
     */
    private String storeCategoryUuids;//商品库存类别
    private String storeName;//商家名字
    private String storeUuid;//商品库存地址
    private String uuid;//商品编号

    /**
     * These three display fields also appear in QWProductDetailInfoModel with the same types, so
     * values can be copied across directly.
     */
    private String productIconUrl;
    private boolean vipShow;
    private String vipTitle;

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setCatNames(String catNames) {
        this.catNames = catNames;
    }

    public String getCatNames() {
        return catNames;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public String getCats() {
        return cats;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getComments() {
        return comments;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExistProduct(String existProduct) {
        this.existProduct = existProduct;
    }

    public String getExistProduct() {
        return existProduct;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMount(String mount) {
        this.mount = mount;
    }

    public String getMount() {
        return mount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPname() {
        return pname;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setPromotionTypes(String promotionTypes) {
        this.promotionTypes = promotionTypes;
    }

    public String getPromotionTypes() {
        return promotionTypes;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public String getProps() {
        return props;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setShelveTime(long shelveTime) {
        this.shelveTime = shelveTime;
    }

    public long getShelveTime() {
        return shelveTime;
    }

    /**
     * Accepts int only, so a caller holding a fractional price must convert first: (int) 99.9
     * stores 99 because the cast truncates.
     */
    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setStoreCategoryUuids(String storeCategoryUuids) {
        this.storeCategoryUuids = storeCategoryUuids;
    }

    public String getStoreCategoryUuids() {
        return storeCategoryUuids;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProductIconUrl() {
        return productIconUrl;
    }

    public void setProductIconUrl(String productIconUrl) {
        this.productIconUrl = productIconUrl;
    }

    /**
     * The boolean uses the get prefix instead of is, matching the accessor in
     * QWProductDetailInfoModel.
     */
    public boolean getVipShow() {
        return vipShow;
    }

    public void setVipShow(boolean vipShow) {
        this.vipShow = vipShow;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }
}
