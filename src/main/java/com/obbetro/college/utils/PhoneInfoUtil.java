package com.obbetro.college.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

/**
 * Wraps the TelephonyManager taken from the constructor's context. Only the three getters that
 * take a Context check READ_PHONE_STATE; the others call the manager directly, so without that
 * permission the platform's guarded calls throw SecurityException.
 */
public class PhoneInfoUtil {
    TelephonyManager tm;
    private Context mContext;
    public PhoneInfoUtil(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.mContext = context;
    }

    /**
     * This and the SIM serial and line number getters have no permission check of their own.
     */
    public String getDeviceId(){
        return tm.getDeviceId();
    }
    public int getCallState(){
        return tm.getCallState();
    }
    public CellLocation getCellLocation(){
        CellLocation cl = tm.getCellLocation();
        if (cl != null) {
            return cl;
        } else {
            return null;
        }
    }
    public String getDeviceSoftwareVersion(){
        return tm.getDeviceSoftwareVersion();
    }
    public String getLine1Number(){
        return tm.getLine1Number();
    }

    /**
     * Returns the ISO country code equivalent of the current registered
     *  operator's MCC (Mobile Country Code).
     * 获取网络国家编码
     */
    public String getNetworkCountryIso(){
        return tm.getNetworkCountryIso();
    }
    /**
     * Returns the numeric name (MCC+MNC) of current registered operator.
     * 获取网络号码
     */
    public String getNetworkOperator(){
        return tm.getNetworkOperator();
    }
    /**
     * Returns the alphabetic name of current registered operator.
     *  获取网络运营商名称
     */
    public String getNetworkOperatorName(){
        return tm.getNetworkOperatorName();
    }
    /**
     * Returns a constant indicating the radio technology (network type)
     * currently in use on the device.
     */
    public int getNetworkType(){
        return tm.getNetworkType();
    }
    /**
     * Returns a constant indicating the device phone type.
     * See TelephonyManager.getPhoneType()
     *
     * @return the phone type
     */
    public int getPhoneType(){
        return tm.getPhoneType();
    }
    public String getSimCountryIso(){
        return tm.getSimCountryIso();
    }
    public String getSimOperator(){
        return tm.getSimOperator();
    }
    public String getSimOperatorName(){
        return tm.getSimOperatorName();
    }
    public String getSimSerialNumber(){
        return tm.getSimSerialNumber();
    }
    /**
     * Returns one of the SIM_STATE_* constants indicating the state of the
     * device SIM card.
     *
     * @return the SIM state
     */
    public int getSimState(){
        return tm.getSimState();
    }
    /**
     * @return the unique subscriber ID, for example, the IMSI for a GSM phone,
     *   or an empty string if READ_PHONE_STATE is not granted
     */
    public String getSubscriberId(Context context) {
        // The permission is checked against the context passed in, not the constructor's. An empty
        // string here means the permission is missing, not that the value is empty.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return tm.getSubscriberId();
    }
    /**
     * Retrieves the alphabetic identifier associated with the voice mail number.
     */
    public String getVoiceMailAlphaTag(Context context){
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return tm.getVoiceMailAlphaTag();
    }
    /**
     * Returns the voice mail number, or an empty string if READ_PHONE_STATE
     * is not granted.
     */
    public String getVoiceMailNumber(Context context){

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        return tm.getVoiceMailNumber();
    }
    /**
     * The boolean is boxed, so the result is never null.
     */
    public Boolean hasIccCard(){
        return tm.hasIccCard();
    }
    public Boolean isNetworkRoaming(){
        return tm.isNetworkRoaming();
    }

}
