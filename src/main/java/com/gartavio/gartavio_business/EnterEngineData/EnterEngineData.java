/*
 * Submits a merchant settlement application: saveStoreResidentApply puts the company name, contact
 * and mobile into a map, posts it on a new thread through the shared MKNetwork instance, and
 * reports to the listener: success only for code "0", error for any other code or a failed
 * request.
 */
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



    public static void saveStoreResidentApply(String enterName,String contractMan,String phoneNum,
                                              final QWBusinessObjectListener listener) {
        // Final so the anonymous Runnable can capture it.
        final Map map = new HashMap();
        map.put("companyName",enterName);
        map.put("contractMan", contractMan);
        map.put("mobile", phoneNum);
        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post("saveStoreResidentApply", true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String data) {
                        EnterResponse model = EnterResponse.parseModel(data,EnterResponse.class);
                        // Only the exact string "0" succeeds; a code such as "1" sends the parsed
                        // model itself to onErrorListener.
                        if (model.getCode().equals("0")) {
                            KLog.e("成功");
                            listener.onSuccessListener(model);
                        } else {
                            listener.onErrorListener(model);
                        }
                    }
                    @Override
                    public void onError() {
                        // No server body exists on this path, so a generic network-error object is
                        // passed instead.
                        listener.onErrorListener(QWBaseObject.networkError());
                    }
                });
            }
        }).start();
    }



}
