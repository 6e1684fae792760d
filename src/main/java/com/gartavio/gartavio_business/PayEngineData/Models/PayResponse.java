/*
 * Response model that adds three independent groups of values to the fields inherited from
 * QWBaseResponse. The first is an order's tn, totalMoney and SignOrderInfoModels. The second is
 * playback data: app id, canPlay flag, file id, a QWPlayMapModel and a product uuid. The third
 * holds update-check values. Every accessor reads or writes its own field directly with no checks,
 * so unset fields stay null, 0 or false.
 */
package com.gartavio.gartavio_business.PayEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class PayResponse extends QWBaseResponse {

    private String tn;
    private String totalMoney;
    private SignOrderInfoModels signOrderInfo;

    public String getTn() {
        return tn;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * Returns the stored instance itself, so changes made through it show up in this response.
     */
    public SignOrderInfoModels getSignOrderInfo() {
        return signOrderInfo;
    }

    /**
     * appId reads 0 and canPlay reads false until a setter is called.
     */
    private int appId;
    private boolean canPlay;
    private String fileId;
    private QWPlayMapModel playMap;
    private String productUuid;

    public void setAppId(int value) {
        this.appId = value;
    }

    public int getAppId() {
        return this.appId;
    }

    public void setCanPlay(boolean value) {
        this.canPlay = value;
    }

    public boolean getCanPlay() {
        return this.canPlay;
    }

    public void setFileId(String value) {
        this.fileId = value;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setPlayMap(QWPlayMapModel value) {
        this.playMap = value;
    }

    public QWPlayMapModel getPlayMap() {
        return this.playMap;
    }

    public void setProductUuid(String value) {
        this.productUuid = value;
    }

    public String getProductUuid() {
        return this.productUuid;
    }

    /**
     * Reads the same canPlay field as getCanPlay, so the two always agree.
     */
    public boolean isCanPlay() {
        return canPlay;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setSignOrderInfo(SignOrderInfoModels signOrderInfo) {
        this.signOrderInfo = signOrderInfo;
    }

    /**
     * appCheckUpdate: the newest version ("1.2.3"), isUpdate "1" forced or "0" optional, and the
     * download address.
     */
    private String version;
    private String isUpdate;
    private String androidAddress;

    /**
     * The three update fields have getters only, and nothing in this class sets them, so they stay
     * null unless the fields are written directly.
     */
    public String getVersion() {
        return version;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getAndroidAddress() {
        return androidAddress;
    }
}
