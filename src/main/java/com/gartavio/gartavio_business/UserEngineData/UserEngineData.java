/*
 * Keeps the app's login state and wraps the account-related server calls. There are two kinds of
 * account: a customer, saved under STORAGE_KEY_USER_DATA with loginType "1", and a store user,
 * saved under "storeUserModel" with loginType "2". Each login writes its own model, clears the
 * other, and isLogin reads both. Every request method builds a String map of parameters, posts it
 * through MKNetwork by endpoint name, parses the reply into a response model, and calls the
 * listener's success path only when return_code equals "0". Server-reported failures and network
 * failures both arrive at onErrorListener, the latter as QWBaseObject.networkError().
 */
package com.gartavio.gartavio_business.UserEngineData;

import android.text.TextUtils;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBaseResponse;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.UserEngineData.Models.QWCustomerBaseOptionResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.QWCustomerDataModel;
import com.gartavio.gartavio_business.UserEngineData.Models.QWCustomerModel;
import com.gartavio.gartavio_business.UserEngineData.Models.QWMobileCodeResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.QWPersonalDataResponse;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.StoreUserRespnse;
import com.gartavio.gartavio_business.UserEngineData.Models.UserModel;
import com.gartavio.gartavio_business.UserEngineData.Models.UserResponse;
import com.gartavio.gartavio_business.Utils.HexUtil;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_sdk.Utils.GsonParseModelUtil;
import com.socks.library.KLog;

import java.util.HashMap;

public class UserEngineData {

    /**
     * Storage key for the customer UserModel. The store user model is saved under the literal
     * "storeUserModel" in every place instead of a constant, so a rename must touch each of those
     * strings.
     */
    public static final String STORAGE_KEY_USER_DATA = "userModel";

    public static final String USER_TYPE = "user_type";

    /**
     * Set from the login reply in customerToLogin. getUserModel and isLogin read QWStorage rather
     * than this field.
     */
    private static UserModel userModel = null;
    private static StoreUserModel storeUserModel = null;
    /**
     * Server return_code that marks success. Each callback compares the code with equals against
     * this string, so any other value, for example "1" or "00", goes to onErrorListener.
     */
    private static final String SUCCESS = "0";
    private static QWCustomerModel customerModel ;//用户信息

    /**
     * 用户是否登录
     *
     */
    public static boolean isLogin() {
        // The customer model takes precedence. When one is stored, the result depends only on its
        // uuid and the store model is ignored, so a customer entry with an empty uuid reports
        // logged out even if a store user is saved. Example: customer null and store uuid "S1"
        // gives true; both null gives false.
        UserModel model = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA);
        StoreUserModel storeUserModel= (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
        if(model != null) {
            return (!TextUtils.isEmpty(model.getUuid()));
        }else if(storeUserModel!=null){
            return (!TextUtils.isEmpty(storeUserModel.getStoreUuid()));
        }
        return false;
    }

    public static void clearUserAllData() {
        // Tokens are cleared first, then both stored models are set to null. loginType, userMobile
        // and StoreHead are not among the keys clearToken resets, so they keep their last values.
        clearToken();
        QWStorage.setObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA, null);
        QWStorage.setObjectValue(GartavioLib.CONTEXT, "storeUserModel", null);
    }
    /**
     * 清除登录保存的信息
     *
     */
    public static void clearToken() {
        // Overwrites each key with an empty string rather than removing it. isLogin does not read
        // these keys, so calling only this method leaves isLogin answering from the saved models.
        QWStorage.setStringValue("token", "");
        QWStorage.setStringValue("sessionId", "");
        QWStorage.setStringValue("isStudent", "");
        QWStorage.setStringValue("accountName", "");

        // storeName and tagName are written only by customerToLogin, but they are reset here for
        // both account kinds.
        QWStorage.setStringValue("storeName", "");
        QWStorage.setStringValue("tagName", "");

    }

    /**
     * 清除商城用户本地缓存信息
     *
     */
    public static void clearStoreUserData() {
        // Reads first, so storage is written only when a store model is present. With nothing
        // stored, the call makes no write.
        StoreUserModel model = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT,"storeUserModel");
        if (model != null) {
            QWStorage.setObjectValue(GartavioLib.CONTEXT,"storeUserModel",null);

        }
    }

    /**
     * 清除用户本地缓存信息
     *
     */
    public static void clearUserData() {
        // Same pattern as clearStoreUserData. Storage is set to null only when a customer model
        // exists under STORAGE_KEY_USER_DATA.
        UserModel model = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA);
        if (model != null) {
            QWStorage.setObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA, null);

        }
    }

    /**
     * 获取用户信息
     */
    public static UserModel getUserModel() {

        // Returns whatever QWStorage holds under the key, or null when nothing is stored. The null
        // check adds no other case.
        UserModel model = (UserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA);
        if (model != null) {
            return model;
        }
        return null;
    }

    /**
     * 商城获取用户信息
     */
    public static StoreUserModel getStoreUserModel() {

        // Reads the literal "storeUserModel" key that storeLogin writes and clearStoreUserData
        // nulls. Returns null when no store user has logged in.
        StoreUserModel model = (StoreUserModel) QWStorage.getObjectValue(GartavioLib.CONTEXT, "storeUserModel");
        if (model != null) {
            return model;
        }
        return null;
    }


    /**
     * 用户登录
     * @param mobile 手机号
     * @param password 密码
     * @param loginType 登录类型
     * @param listener 回调
     */
    public static void customerToLogin(String mobile, String password, String loginType, final QWBusinessObjectListener listener) {
        // Only the password goes through HexUtil.getEncryptedPwd before sending. mobile and
        // loginType are sent as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", HexUtil.getEncryptedPwd(password));
        params.put("loginType", loginType);
        // This call passes false as the second argument to qw_Post, as most calls here do.
        // storeLogin and updatePassword pass true.
        MKNetwork.getInstance().qw_Post("customerToLogin", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                UserResponse response = UserResponse.parseModel(result, UserResponse.class);
                // All storage writes happen before onSuccessListener, so listener code that calls
                // getUserModel or isLogin already sees the new customer.
                if (response.getReturn_code().equals(SUCCESS)) {
                    QWStorage.setStringValue("token", response.getToken());
                    QWStorage.setStringValue("sessionId", response.getSessionId());
                    QWStorage.setStringValue("isStudent", response.getIsStudent());
                    QWStorage.setStringValue("accountName", response.getAccountName());
                    QWStorage.setStringValue("storeName", response.getStoreName());  //商城名称
                    QWStorage.setStringValue("tagName", response.getTagName());
                    //用户登录
                    QWStorage.setStringValue("loginType", "1");
                    // Reads getCustomer() from the success reply and keeps its mobile separately
                    // under userMobile, next to the full model saved below.
                    QWStorage.setStringValue("userMobile", response.getCustomer().getMobile());
                    userModel = response.getCustomer();
                    QWStorage.setObjectValue(GartavioLib.CONTEXT, STORAGE_KEY_USER_DATA, userModel);
                    // Removing the stored store user leaves a single account kind in storage, so
                    // getStoreUserModel returns null after a customer login.
                    UserEngineData.clearStoreUserData();
                    listener.onSuccessListener(response);
                } else {
                    // The parsed response, with the server's code and message, is passed to the
                    // listener unchanged.
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                // A network failure has no parsed reply, so a generic error object from
                // QWBaseObject is passed instead. Listeners therefore get the same callback for
                // both failure kinds.
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 商城用户登录
     * @param loginName 登录名
     * @param password 密码
     * @param listener  回调
     */
    public static void storeLogin(String loginName, String password, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        // The password is passed through HexUtil.getEncryptedPwd, as in customerToLogin; loginName
        // is sent as given.
        params.put("password", HexUtil.getEncryptedPwd(password));
        MKNetwork.getInstance().qw_Post("storeLogin", true, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                StoreUserRespnse response = StoreUserRespnse.parseModel(result, StoreUserRespnse.class);
                // Only token and sessionId are refreshed here. isStudent, accountName, storeName
                // and tagName keep any values an earlier customer login stored, unless clearToken
                // has run since.
                if (response.getReturn_code().equals(SUCCESS)) {
                    QWStorage.setStringValue("token", response.getToken());
                    QWStorage.setStringValue("sessionId", response.getSessionId());
                    //商城用户登陆
                    QWStorage.setStringValue("loginType", "2");
                    // The store logo comes from getStoreMsg(), the same object that is saved as
                    // the store model two steps later.
                    QWStorage.setStringValue("StoreHead", response.getStoreMsg().getStoreLogo());

                    storeUserModel = response.getStoreMsg();
                    //保存商城用户
                    QWStorage.setObjectValue(GartavioLib.CONTEXT, "storeUserModel", storeUserModel);

                    //清除用户信息
                    UserEngineData.clearUserData();
                    // After clearUserData, getUserModel returns null and isLogin falls through to
                    // the store model's storeUuid.
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 注册用户
     * @param companyName 公司名称
     * @param mobile 手机号
     * @param captcha 手机验证码
     * @param userName 用户名称
     * @param password 密码
     * @param pwdStrength 密码强度
     * @param requestSource 注册来源
     * @param listener 注册回调
     */
    public static void customerRegister(String companyName, String mobile, String captcha, String userName, String password, String pwdStrength, String requestSource,
                                        final QWBusinessObjectListener listener) {
        // The password is placed in the map as passed in, without the HexUtil.getEncryptedPwd step
        // the two login calls use. No ApiUtils common params are added.
        HashMap<String, String> params = new HashMap();
        params.put("companyName", companyName);
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("userName", userName);
        params.put("password", password);
        params.put("pwdStrength", pwdStrength);
        params.put("requestSource", requestSource);
        MKNetwork.getInstance().qw_Post("customerRegister", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                UserResponse response = UserResponse.parseModel(result, UserResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    // The code is logged only on success; failures go straight to the listener.
                    KLog.i("response code = " + response.getReturn_code());
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 获取手机验证码
     * @param mobile 手机号
     * @param listener 获取验证码回调
     */
    public static void getMobileCode(String mobile, final QWBusinessObjectListener listener) {
        // Sends only the mobile, without common params. getMobileCodeForNewMobile posts to the
        // same getMobileCode endpoint but adds the common params.
        HashMap<String, String> params = new HashMap();
        params.put("mobile", mobile);
        MKNetwork.getInstance().qw_Post("getMobileCode", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {

                UserResponse response = UserResponse.parseModel(result, UserResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    KLog.i("response code = " + response.getReturn_code());
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 获取新的手机验证码
     * @param mobile 手机号
     * @param listener 获取验证码回调
     */
    public static void getMobileCodeForNewMobile(String mobile, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        // Common params are added first, so the explicit mobile put afterwards wins if the common
        // map also holds a "mobile" key.
        params.putAll(ApiUtils.getCommonParams());
        params.put("mobile", mobile);
        MKNetwork.getInstance().qw_Post("getMobileCode", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                // Parsed with GsonParseModelUtil into QWMobileCodeResponse rather than
                // UserResponse, so listeners of this method receive a different response type from
                // getMobileCode on the same endpoint.
                QWMobileCodeResponse response = GsonParseModelUtil.parseJson(result, QWMobileCodeResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 获取修改密码前的 手机验证码
     * @param mobile 手机号
     * @param listener 获取验证码回调
     */
    public static void getMobileCodeForModifyPwd(String mobile, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        params.put("mobile", mobile);
        // Same request shape as getMobileCodeForNewMobile, posted to the getMobileCodeForModifyPwd
        // endpoint and parsed into QWMobileCodeResponse.
        MKNetwork.getInstance().qw_Post("getMobileCodeForModifyPwd", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWMobileCodeResponse response = GsonParseModelUtil.parseJson(result, QWMobileCodeResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 通过手机验证码修改密码
     * @param mobile 手机号
     * @param captcha 验证码
     * @param password 密码
     * @param listener 回调
     */
    public static void updateCustomerPwd(String mobile, String captcha, String password, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("password", password);
        // pwdStrength is fixed at "1" here and in updatePwdByOldPwd. customerRegister and
        // resetCustomerPwd take it from the caller.
        params.put("pwdStrength", "1");
        MKNetwork.getInstance().qw_Post("updateCustomerPwd", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                // A success reply carries only the base response fields, so the listener gets the
                // code and message but no user data.
                QWBaseResponse response = QWBaseResponse.parseModel(result, QWBaseResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 个人中心密码修改
     * @param oldPwd 旧密码
     * @param password 新密码
     * @param listener 回调
     */
    public static void updatePwdByOldPwd(String oldPwd,String password, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // The old and new passwords are sent as given under oldPwd and password, together with the
        // common params.
        params.put("oldPwd", oldPwd);
        params.put("password", password);
        params.put("pwdStrength", "1");
        MKNetwork.getInstance().qw_Post("updatePwdByOldPwd", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWBaseResponse response = QWBaseResponse.parseModel(result, QWBaseResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 设置修改密码
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     * @param listener   回调
     */
    public static void updatePassword(String newPassword, String oldPassword, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // Uses the keys newPassword and oldPassword, unlike updatePwdByOldPwd's oldPwd and
        // password. It also posts with true as the second argument, like storeLogin.
        params.put("newPassword", newPassword);
        params.put("oldPassword", oldPassword);
        MKNetwork.getInstance().qw_Post("updatePassword", true, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWBaseResponse response = QWBaseResponse.parseModel(result, QWBaseResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 获取个人信息
     * @param listener 回调
     */
    public static void getCustomerInfo(final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // Sends only the common params. The reply is parsed into QWPersonalDataResponse and handed
        // to the listener, which reads the profile from it.
        MKNetwork.getInstance().qw_Post("getCustomerInfo", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWPersonalDataResponse response = QWPersonalDataResponse.parseModel(result, QWPersonalDataResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 获取个人信息 基本选项内容
     * @param listener 回调
     */
    public static void getCustomerBaseOption(final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // Sends only the common params. The reply is parsed into QWCustomerBaseOptionResponse, the
        // option lists that go with the profile fields.
        MKNetwork.getInstance().qw_Post("getCustomerBaseOption", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWCustomerBaseOptionResponse response = QWCustomerBaseOptionResponse.parseModel(result, QWCustomerBaseOptionResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 修改个人信息
     * @param model 修改后的信息
     * @param listener 回调
     */
    public static void updateCustomerInfo(QWCustomerDataModel model, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // model must be non-null, or the first getter call throws. All seven keys are always sent,
        // and a null or empty field becomes "". Example: nickName null and sex "1" sends nickName
        // "" and gender "1", so unset fields arrive as blanks rather than being left out.
        if(!TextUtils.isEmpty(model.getRealName())) {
            params.put("realName", model.getRealName());
        }else{
            params.put("realName", "");
        }
        if(!TextUtils.isEmpty(model.getNickName())) {
            params.put("nickName", model.getNickName());
        }else{
            params.put("nickName", "");
        }
        // The model's sex value is sent under the key gender, not sex.
        if(!TextUtils.isEmpty(model.getSex())) {
            params.put("gender", model.getSex());
        }else{
            params.put("gender", "");
        }
        if(!TextUtils.isEmpty(model.getCompanyName())) {
            params.put("companyName", model.getCompanyName());
        }else{
            params.put("companyName", "");
        }
        if(!TextUtils.isEmpty(model.getEducation())) {
            params.put("education", model.getEducation());
        }else{
            params.put("education", "");
        }
        if(!TextUtils.isEmpty(model.getIndustry())) {
            params.put("industry", model.getIndustry());
        }else{
            params.put("industry", "");
        }
        if(!TextUtils.isEmpty(model.getHobby())) {
            params.put("hobby", model.getHobby());
        }else{
            params.put("hobby", "");
        }

        MKNetwork.getInstance().qw_Post("updateCustomerInfo", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWBaseResponse response = QWBaseResponse.parseModel(result, QWBaseResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 更换手机
     * @param mobile 新手机号
     * @param captcha 验证码
     * @param listener 回调
     */
    public static void updateMobile(String mobile, String captcha, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        params.putAll(ApiUtils.getCommonParams());
        // The new mobile and captcha are added after the common params, so they override any keys
        // of the same name in that map.
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        MKNetwork.getInstance().qw_Post("updateMobile", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                QWBaseResponse response = QWBaseResponse.parseModel(result, QWBaseResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 找回密码短信验证码
     * @param mobile 手机号码
     * @param listener 回调
     *
     */
    public static void getMobileCodeForFindPwd(String mobile, final QWBusinessObjectListener listener) {
        HashMap<String, String> params = new HashMap();
        // Sends only the mobile, without ApiUtils common params, as getMobileCode and
        // resetCustomerPwd also do.
        params.put("mobile", mobile);
        MKNetwork.getInstance().qw_Post("getMobileCodeForFindPwd", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                UserResponse response = UserResponse.parseModel(result, UserResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    // Logs the server message on success only, before the listener runs.
                    KLog.i(response.getMessage());

                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    /**
     * 找回密码提交
     *
     * @param mobile 手机号码
     * @param password 密码
     * @param captcha 验证码
     * @param pwdStrength 密码强度
     * @param listener 回调
     */
    public static void resetCustomerPwd(String mobile, String password, String captcha, String pwdStrength, final QWBusinessObjectListener listener) {
        // The signature takes password before captcha, the reverse of updateCustomerPwd. Callers
        // must keep to this order, since both are plain Strings and a swap would still compile.
        HashMap<String, String> params = new HashMap();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("captcha", captcha);
        params.put("pwdStrength", pwdStrength);
        MKNetwork.getInstance().qw_Post("resetCustomerPwd", false, params, new MKNetwork.NetworkListener() {

            @Override
            public void onSuccess(String result) {
                UserResponse response = UserResponse.parseModel(result, UserResponse.class);
                if (response.getReturn_code().equals(SUCCESS)) {
                    KLog.i(response.getMessage());
                    listener.onSuccessListener(response);
                } else {
                    listener.onErrorListener(response);
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }


    public static void saveCustomerModel(QWCustomerModel model) {
    }

}
