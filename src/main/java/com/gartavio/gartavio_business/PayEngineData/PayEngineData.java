/*
 * Sends payment, player-data, update-check and image-upload calls to the backend and hands each
 * result to a caller-supplied listener. Five methods share one shape: fill a HashMap with call
 * parameters, merge in ApiUtils.getCommonParams(), post it through MKNetwork.qw_Post under an
 * action name, parse the body into a PayResponse, and call onSuccessListener when its code is "0"
 * or onErrorListener otherwise. Transport failure goes to onErrorListener with
 * QWBaseObject.networkError(). All but appCheckUpdate start a fresh thread for the request, and
 * uploadPhoto instead builds a multipart NoHttp request using the shared static requestQueue and
 * gson.
 */
package com.gartavio.gartavio_business.PayEngineData;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.Base.UploadPhotoListener;
import com.gartavio.gartavio_business.PayEngineData.Models.PayResponse;
import com.gartavio.gartavio_business.PayEngineData.Models.UploadImageResponse;
import com.gartavio.gartavio_sdk.Base.GartavioLib;
import com.gartavio.gartavio_sdk.Utils.QWStorage;
import com.gartavio.gartavio_sdk.http.BaseResponseCode;
import com.gartavio.gartavio_sdk.http.Binary;
import com.gartavio.gartavio_sdk.http.FileBinary;
import com.gartavio.gartavio_sdk.Utils.JSONModel;
import com.gartavio.gartavio_sdk.http.NoHttp;
import com.gartavio.gartavio_sdk.http.Request;
import com.gartavio.gartavio_sdk.http.RequestMethod;
import com.gartavio.gartavio_sdk.http.Response;
import com.gartavio.gartavio_sdk.http.res.OnResponseListener;
import com.gartavio.gartavio_sdk.http.res.RequestQueue;
import com.socks.library.KLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayEngineData {

    /**
     * Shared by every caller; each uploadPhoto call replaces it with a new queue, so it only ever
     * refers to the most recently created one.
     */
    static RequestQueue requestQueue;

    /**
     * One shared instance, used only to parse upload responses in uploadPhoto.
     */
    static Gson gson = new Gson();

    /**
     * Posts the "getUnionPayAppPayInfo" action with customer, pay number, order type and product
     * name, and reports the parsed PayResponse to the listener.
     */
    public static void getUnionPayAppPayInfo(String customerUuid, String payMainNo, String orderType, String productName, final QWBusinessObjectListener listener) {

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("customerUuid", customerUuid);
        map.put("payMainNo", payMainNo);
        map.put("orderType", orderType);
        map.put("productName", productName);

        // The common params are merged last, so a common key with the same name as a call key
        // overwrites the call's value.
        map.putAll(ApiUtils.getCommonParams());

        // The post runs on a new thread so the caller returns at once; the result arrives only
        // through the listener.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("getUnionPayAppPayInfo", false, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String jsonStr) {

                        PayResponse response = PayResponse.parseModel(jsonStr, PayResponse.class);

                        // Code "0" means success; any other code still passes the parsed response
                        // to onErrorListener, so the caller can inspect what the server sent.
                        if (response.getCode().equals("0")) {
                            listener.onSuccessListener(response);
                        } else {
                            listener.onErrorListener(response);
                        }

                    }

                    @Override
                    public void onError() {
                        // A transport failure has no body to parse, so the listener gets a generic
                        // network-error object instead.
                        listener.onErrorListener(QWBaseObject.networkError());
                    }
                });

            }
        });

        t.start();
    }

    /**
     * Same flow as getUnionPayAppPayInfo for the "getOpenWeixinSignOrderInfo" action, without a
     * product name.
     */
    public static void getOpenWeixinSignOrderInfo(String customerUuid, String payMainNo, String orderType, final QWBusinessObjectListener listener) {

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("customerUuid", customerUuid);
        map.put("payMainNo", payMainNo);
        map.put("orderType", orderType);

        map.putAll(ApiUtils.getCommonParams());

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("getOpenWeixinSignOrderInfo", false, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String jsonStr) {

                        PayResponse response = PayResponse.parseModel(jsonStr, PayResponse.class);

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
        });

        t.start();
    }

    /**
     * Posts productUuid and divisionUuid to the "getPalyerData" action and routes the PayResponse
     * by its code like the other calls.
     */
    public static void getPalyerData(String productUuid, String divisionUuid, final QWBusinessObjectListener listener) {

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("divisionUuid", divisionUuid);
        map.put("productUuid", productUuid);

        map.putAll(ApiUtils.getCommonParams());


        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("getPalyerData", false, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String jsonStr) {

                        PayResponse response = PayResponse.parseModel(jsonStr, PayResponse.class);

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
        });

        t.start();
    }

    /**
     * Unlike the other calls, this starts no thread: qw_Post runs on the caller's thread, so
     * whether the caller blocks depends on MKNetwork.
     */
    public static void appCheckUpdate(final QWBusinessObjectListener listener) {

        final HashMap<String, String> map = new HashMap<String, String>();


        map.putAll(ApiUtils.getCommonParams());

        MKNetwork.getInstance().qw_Post("appCheckUpdate", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String jsonStr) {

                PayResponse response = PayResponse.parseModel(jsonStr, PayResponse.class);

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

    /**
     * Sends the image string as an ordinary form parameter to the "uploadHeadImage" action; the
     * multipart upload to the uploadAndUpdate path is done by uploadPhoto.
     */
    public static void uploadAndUpdate(String image, final QWBusinessObjectListener listener) {

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("image", image);
        map.putAll(ApiUtils.getCommonParams());

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("uploadHeadImage", false, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String jsonStr) {

                        PayResponse response = PayResponse.parseModel(jsonStr, PayResponse.class);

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
        });

        t.start();

    }

    /**
     * Uploads local files as a multipart POST through NoHttp and reports either the server's
     * picture list or a failure message to the UploadPhotoListener.
     */
    public static void uploadPhoto(final List<File> files, final UploadPhotoListener listener) {

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                // A new queue per call; the static field is overwritten, so two uploads started
                // together leave only the later queue in the field.
                requestQueue = NoHttp.newRequestQueue();

                Map<String, String> map = new HashMap<String, String>();

                map.putAll(ApiUtils.getCommonParams());

                List<Binary> binaries = new ArrayList<Binary>();

                // only files that exist on disk are uploaded
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).exists()) {
                        // Missing files are dropped silently; if none exist, the request is still
                        // sent with an empty file list.
                        binaries.add(new FileBinary(files.get(i)));
                    }
                }

                // The map then holds the common params plus a "map" entry whose value is those
                // params serialized; for common params {a=1} it becomes {a=1, map=<serialized
                // {a=1}>}, and jsonParam below serializes this enlarged map.
                map.put("map", JSONModel.mapToJsonStr(map));

                // The endpoint is the SDK host joined with a fixed path, so URL_HOST must not end
                // in a slash or the path gets a double slash.
                Request uploadRequest = NoHttp.createStringRequest(GartavioLib.URL_HOST + "/api/app/uploadAndUpdate", RequestMethod.POST);

                uploadRequest.add("jsonParam", JSONModel.mapToJsonStr(map));
                // All kept files travel under one part name, "userupfile".
                uploadRequest.add("userupfile", binaries);

                // The what value 1 labels this request in the callbacks, which never read it.
                requestQueue.add(1, uploadRequest, new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {


                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        // A body is parsed only when it is non-empty and the HTTP status is 200.
                        // Any other status, or an empty body, fails with an empty message.
                        if (!TextUtils.isEmpty(response.get()) && response.responseCode() == HttpURLConnection.HTTP_OK) {
                            //  success

                            UploadImageResponse baseResponse = gson.fromJson(response.get(), UploadImageResponse.class);

                            // Logs the raw body at error level with a fixed label, whatever the
                            // outcome.
                            KLog.e("上传图片" + response.get());

                            // The stored head image is written before the return code is checked,
                            // so a failed upload also overwrites it with whatever getImage
                            // returns.
                            QWStorage.setStringValue("headImage", baseResponse.getImage());

                            // Success is decided by return_code matching BaseResponseCode.SUCCESS,
                            // not by the "0" code used by the PayResponse calls.
                            if (baseResponse.getReturn_code().equals(BaseResponseCode.SUCCESS)) {
                                listener.uploadPhotoSuccess(baseResponse.getPics());
                            } else {
                                listener.uploadPhotoFailed(baseResponse.getMessage());
                            }
                        } else {
                            listener.uploadPhotoFailed("");
                        }
                    }

                    // A request that fails at the transport level reports an empty message, the
                    // same as a bad status or empty body.
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        listener.uploadPhotoFailed("");
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });

            }
        });

        // Queue creation, file checks and enqueueing all happen on this new thread, so the caller
        // never waits for them.
        t.start();

    }


}
