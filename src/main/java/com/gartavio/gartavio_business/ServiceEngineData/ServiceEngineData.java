/*
 * Static entry points for recruitment requests. Each method copies its arguments into a fresh
 * string map and merges in ApiUtils.getCommonParams(). It then starts a new thread that posts the
 * map through the MKNetwork singleton. The reply is parsed into a ServiceResponse: code "0" goes
 * to onSuccessListener, any other code goes to onErrorListener with the parsed response, and a
 * transport failure goes to onErrorListener with QWBaseObject.networkError(). Methods return at
 * once, and results arrive only through the listener.
 */
package com.gartavio.gartavio_business.ServiceEngineData;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.ServiceEngineData.Models.ServiceResponse;

import java.util.HashMap;

/**
 * The class has no fields, and every call builds its own map and thread, so concurrent calls share
 * no state here.
 */
public class ServiceEngineData {

    /**
     * 获取招聘信息列表
     * @param nowPage 当前页
     * @param pageShow 每页数量
     * @param searchName 模糊查询参数
     * @param listener 回调监听
     */
    public static void getRecruitList(int nowPage, int pageShow, String searchName, final QWBusinessObjectListener listener) {

        // The map is final so the Runnable can capture it. It is fully built before the thread
        // starts and is not changed afterwards by this method.
        final HashMap<String, String> mapParaData = new HashMap<String, String>();

        // Paging values are sent as decimal strings; for example, nowPage 2 and pageShow 10 become
        // "2" and "10".
        mapParaData.put("nowPage", String.valueOf(nowPage));
        mapParaData.put("pageShow", String.valueOf(pageShow));
        // A null searchName is stored as a null value because HashMap accepts nulls. How that
        // value is sent depends on MKNetwork.
        mapParaData.put("searchName", searchName);
        // These are merged last, so a common parameter with the same key as one above replaces it.
        mapParaData.putAll(ApiUtils.getCommonParams());

        // The request runs on a new thread, so this method returns before any callback. Callers
        // must not assume the listener runs on the thread that called this method.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts to getRecruitList with the flag false. getRecruitListManager uses the same
                // name with true and adds state and storeUuid.
                MKNetwork.getInstance().qw_Post("getRecruitList", false, mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        // Only the exact code "0" counts as success; "00" or "1", for example, go
                        // to onErrorListener with the parsed response, so the listener still sees
                        // the server's code.
                        if (response.getCode().equals("0")) {
                            listener.onSuccessListener(response);
                        } else {
                            listener.onErrorListener(response);
                        }

                    }

                    @Override
                    public void onError() {
                        // Passes QWBaseObject.networkError() instead of a parsed reply, so
                        // onErrorListener receives two kinds of argument.
                        listener.onErrorListener(QWBaseObject.networkError());
                    }
                });
            }
        }).start();
    }

    /**
     * 获取我发布的招聘信息列表
     * @param nowPage 当前页
     * @param pageShow 每页数量
     * @param searchName 模糊查询参数
     * @param listener 回调监听
     */
    public static void getRecruitListManager(int nowPage, int pageShow, String searchName, String state, String storeUuid, final QWBusinessObjectListener listener) {

        final HashMap<String, String> mapParaData = new HashMap<String, String>();

        mapParaData.put("nowPage", String.valueOf(nowPage));
        mapParaData.put("pageShow", String.valueOf(pageShow));
        mapParaData.put("searchName", searchName);
        // state and storeUuid are the extra keys compared with getRecruitList; null values go into
        // the map as nulls.
        mapParaData.put("state", state);
        mapParaData.put("storeUuid", storeUuid);
        mapParaData.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the same request name as getRecruitList; passing true instead of false is
                // the only difference in the call itself.
                MKNetwork.getInstance().qw_Post("getRecruitList", true, mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        if (response.getCode().equals("0")) {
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
        }).start();
    }

    /**
     * 获取招聘信息详情
     * @param recruitUuid 招聘信息ID
     * @param listener 回调监听
     */
    public static void getRecruitDetail(String recruitUuid, final QWBusinessObjectListener listener) {

        final HashMap<String, String> mapParaData = new HashMap<String, String>();

        // recruitUuid is the only request-specific key; every other key comes from the common
        // parameters.
        mapParaData.put("recruitUuid", recruitUuid);
        mapParaData.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts getRecruitDetailByUuid with the flag false; getRecruitDetailManager sends
                // the same request with true.
                MKNetwork.getInstance().qw_Post("getRecruitDetailByUuid", false, mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        // On code "0" the listener receives the whole ServiceResponse, not an
                        // extracted model.
                        if (response.getCode().equals("0")) {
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
        }).start();
    }

    /**
     * 获取招聘信息详情
     * @param recruitUuid 招聘信息ID
     * @param listener 回调监听
     */
    public static void getRecruitDetailManager(String recruitUuid, final QWBusinessObjectListener listener) {

        final HashMap<String, String> mapParaData = new HashMap<String, String>();

        mapParaData.put("recruitUuid", recruitUuid);
        mapParaData.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Identical to getRecruitDetail except that it passes true as the flag.
                MKNetwork.getInstance().qw_Post("getRecruitDetailByUuid", true, mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        if (response.getCode().equals("0")) {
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
        }).start();
    }

    /**
     * 新增招聘信息
     * @param jobPost 招聘职位
     * @param jobNumber 职位编码
     * @param genderRequired 性别要求
     * @param monthlyPay 月薪
     * @param province 职位所在省
     * @param city 职位所在市
     * @param region 职位所在区
     * @param place 详细地址
     * @param ageRequired 年龄要求
     * @param jobYear 工作年限
     * @param deliverEmail 简历投递邮箱
     * @param contactMobile 联系电话
     * @param jobInfo 职询描述
     * @param storeUuid 门店编号
     * @param postRequired 职位要求
     * @param listener 回调监听
     */
    public static void addRecruit(String jobPost, String jobNumber, String genderRequired, String monthlyPay,
                                  String province, String city, String region, String place,
                                  String ageRequired, String jobYear, String deliverEmail, String contactMobile,
                                  String jobInfo, String storeUuid, String postRequired,
                                  final QWBusinessObjectListener listener) {

        final HashMap<String, String> mapParaData = new HashMap<String, String>();
        // Each argument goes in under its own name, so null arguments become null map values
        // rather than being left out.
        mapParaData.put("jobPost", jobPost);
        mapParaData.put("jobNumber", jobNumber);
        mapParaData.put("genderRequired", genderRequired);
        mapParaData.put("monthlyPay", monthlyPay);
        mapParaData.put("province", province);
        mapParaData.put("city", city);
        mapParaData.put("region", region);
        mapParaData.put("place", place);
        mapParaData.put("ageRequired", ageRequired);
        mapParaData.put("jobYear", jobYear);
        mapParaData.put("deliverEmail", deliverEmail);
        mapParaData.put("contactMobile", contactMobile);
        mapParaData.put("jobInfo", jobInfo);
        mapParaData.put("storeUuid", storeUuid);
        // postRequired is sent under the key qualifications. For example, a postRequired of
        // "Forklift licence" goes out as qualifications="Forklift licence", and the map has no
        // postRequired key.
        mapParaData.put("qualifications", postRequired);
        // Common parameters are merged after the posting fields, so a clashing key would overwrite
        // a posting value.
        mapParaData.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Calls qw_PostParameter with the name recruitDTO instead of qw_Post and passes no
                // true/false flag. The reply is handled the same way as in the other methods.
                MKNetwork.getInstance().qw_PostParameter("addRecruit","recruitDTO", mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        if (response.getCode().equals("0")) {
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
        }).start();
    }


    /**
     * 获取自家门店上架权限
     * @param listener 回调监听
     */
    public static void getStoreServePower(final QWBusinessObjectListener listener) {

        final HashMap<String, String> mapParaData = new HashMap<String, String>();
        // This request has no specific parameters, so the map holds only the common parameters.
        mapParaData.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts getStoreServePower with the flag true. The success response is a
                // ServiceResponse, whose DataModel field is read through getDataModel.
                MKNetwork.getInstance().qw_Post("getStoreServePower", true, mapParaData, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String result) {
                        ServiceResponse response = ServiceResponse.parseModel(result, ServiceResponse.class);
                        if (response.getCode().equals("0")) {
                            listener.onSuccessListener(response);
                        } else {
                            listener.onErrorListener(response);
                        }
                    }

                    @Override
                    public void onError() {
                        // As in every method here, a transport failure reaches the caller only
                        // through onErrorListener, never as an exception, because the work runs on
                        // another thread.
                        listener.onErrorListener(QWBaseObject.networkError());
                    }
                });
            }
        }).start();
    }
}
