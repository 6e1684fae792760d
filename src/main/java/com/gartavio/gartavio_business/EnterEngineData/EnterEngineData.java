package com.gartavio.gartavio_business.EnterEngineData;

import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.EnterEngineData.Models.EnterResponse;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家入驻申请
 *
 */

public class EnterEngineData {



    /**
     * Sends the merchant application. The request runs on a new thread, so this method returns
     * before any listener call.
     */
    public static void saveStoreResidentApply(String enterName,String contractMan,String phoneNum,
                                              final QWBusinessObjectListener listener) {
        Map mMap = new HashMap();
        mMap.put("companyName",enterName);
        mMap.put("contractMan", contractMan);
        mMap.put("mobile", phoneNum);
        // The anonymous class below reads the map through this final reference.
        final Map myMap = mMap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("saveStoreResidentApply", true, myMap, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String data) {
                        EnterResponse model = EnterResponse.parseModel(data,EnterResponse.class);
                        // Only code "0" counts as success; any other code goes to onErrorListener
                        // with the parsed model.
                        if (model.getCode().equals("0")) {
                            KLog.e("成功");
                            listener.onSuccessListener(model);
                        } else {
                            listener.onErrorListener(model);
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



}
