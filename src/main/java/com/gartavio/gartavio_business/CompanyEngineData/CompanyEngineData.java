/*
 * Sends requests about store accounts, groups, students, notices, products and audits, and hands
 * each reply to a QWBusinessObjectListener. Every method fills a HashMap with its string fields
 * plus ApiUtils.getCommonParams() and posts it through the MKNetwork singleton under a request
 * name from QWUrl. The reply string is parsed by the response model's parseModel. Code "0" goes to
 * onSuccessListener and any other code to onErrorListener with that same model, while a transport
 * failure sends QWBaseObject.networkError() to onErrorListener. The first six methods post from a
 * new Thread and return at once; the other ten call MKNetwork on the caller's thread.
 */
package com.gartavio.gartavio_business.CompanyEngineData;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.Base.QWUrl;
import com.gartavio.gartavio_business.CompanyEngineData.Models.CompanyResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyClassResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.MyVerifyResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.PublishInfoResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWBoughtProductResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.QWStockMessageResponse;
import com.gartavio.gartavio_business.CompanyEngineData.Models.StudentListResponse;
import com.socks.library.KLog;

import java.util.HashMap;

/**
 * The class has only static methods and no fields, so it is never constructed, and separate calls
 * share nothing but the MKNetwork singleton.
 */
public class CompanyEngineData {

    /**
     * Pages through the store's accounts; nowPage and pageShow are sent as decimal strings, so
     * nowPage 2 with pageShow 20 becomes "2" and "20". Each call starts its own thread, so two
     * quick page requests can answer in either order, and a caller that pages must not assume page
     * 1's callback arrives first.
     */
    public static void getAllStoreAccountByAdmin(String storeAccountUuid, int nowPage, int pageShow, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("storeAccountUuid", storeAccountUuid);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));

        // Common params go in after this method's own fields, and HashMap.putAll replaces existing
        // keys. If getCommonParams ever holds a key such as nowPage, its value wins here. The four
        // product and message list methods starting at getStockMessageListByType merge first and
        // so keep their own value instead.
        map.putAll(ApiUtils.getCommonParams());

        // The map is final because the anonymous Runnable captures it. The request is sent from
        // the new thread, so this method returns without waiting for the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.GETALLSTOREACCOUNTBYADMIN, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        // parseModel must yield a model whose code is not null, since getCode() is
                        // dereferenced before the test. The test is an exact string match, so a
                        // code of "00" or " 0" is routed to onErrorListener.
                        CompanyResponse companyResponse = CompanyResponse.parseModel(response, CompanyResponse.class);
                        if (companyResponse.getCode().equals("0")) {
                            KLog.e("成功");
                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
                        }
                    }

                    @Override
                    public void onError() {
                        // A transport failure has no body to parse, so the listener receives the
                        // error object from QWBaseObject.networkError() instead of a model.
                        listener.onErrorListener(QWBaseObject.networkError());
                    }
                });

            }
        }).start();

    }

    /**
     * Same threaded pattern but with no paging fields, only storeAccountUuid; the reply is parsed
     * as MyClassResponse.
     */
    public static void getGroupListByStoreAdmin(String storeAccountUuid, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("storeAccountUuid", storeAccountUuid);

        map.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.GETGROUPLISTBYSTOREADMIN, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        MyClassResponse companyResponse = MyClassResponse.parseModel(response, MyClassResponse.class);
                        if (companyResponse.getCode().equals("0")) {

                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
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
     * Paged like getAllStoreAccountByAdmin, but narrowed by both a store account and one customer
     * tag; the reply is parsed as StudentListResponse.
     */
    public static void getStudentListByTagUuid(int nowPage, int pageShow, String storeAccountUuid,
                                               String storeCustomerTagUuid, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("storeAccountUuid", storeAccountUuid);
        map.put("storeCustomerTagUuid", storeCustomerTagUuid);
        map.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.GET_STUDENT_LISTBYTAGUUID, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        StudentListResponse companyResponse = StudentListResponse.parseModel(response, StudentListResponse.class);
                        if (companyResponse.getCode().equals("0")) {

                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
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
     * Pages one customer's scores by customerUuid. The reply is parsed into PublishInfoResponse,
     * the same model that toPublishMessage and savePublishMessage produce.
     */
    public static void getStudentScore(int nowPage, int pageShow, String customerUuid, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("customerUuid", customerUuid);
        map.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.GET_GROUPSCORE_LISTBYCUSTOMERUUID, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        PublishInfoResponse companyResponse = PublishInfoResponse.parseModel(response, PublishInfoResponse.class);
                        if (companyResponse.getCode().equals("0")) {

                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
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
     * Sends only storeUuid plus the common params, and parses the reply as PublishInfoResponse.
     */
    public static void toPublishMessage(String storeUuid, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("storeUuid", storeUuid);
        map.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.TO_PUBLISH_MESSAGE, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        PublishInfoResponse companyResponse = PublishInfoResponse.parseModel(response, PublishInfoResponse.class);
                        if (companyResponse.getCode().equals("0")) {

                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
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
     * The map is built from type, title, content, receiveUser and storeCustomerTagUuid. HashMap
     * accepts null values, so a null argument is stored as a null entry rather than rejected here.
     */
    public static void savePublishMessage(String storeUuid, String storeAccountUuid, String type, String title,
                                          String content, String receiveUser, String storeCustomerTagUuid, final QWBusinessObjectListener listener) {
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("title", title);
        map.put("content", content);
        map.put("receiveUser", receiveUser);
        map.put("storeCustomerTagUuid", storeCustomerTagUuid);
        map.putAll(ApiUtils.getCommonParams());

        new Thread(new Runnable() {
            @Override
            public void run() {
                MKNetwork.getInstance().qw_Post(QWUrl.SAVE_PUBLISH_MESSAGE, true, map, new MKNetwork.NetworkListener() {
                    @Override
                    public void onSuccess(String response) {
                        PublishInfoResponse companyResponse = PublishInfoResponse.parseModel(response, PublishInfoResponse.class);
                        if (companyResponse.getCode().equals("0")) {

                            listener.onSuccessListener(companyResponse);

                        } else {
                            //异常处理
                            listener.onErrorListener(companyResponse);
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
     * No thread is started here, and qw_Post runs on whichever thread calls this method. nowPage
     * and pageShow arrive as strings and are sent unchanged, with no int conversion.
     */
    public static void getStockMessageListByType(String type, String nowPage, String pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // Merging the common params first lets the explicit puts below overwrite any same-named
        // common key, which is the reverse of the threaded methods.
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", nowPage);
        map.put("pageShow", pageShow);
        map.put("type", type);
        MKNetwork.getInstance().qw_Post(QWUrl.GET_STOCK_MESSAGE_LIST_BY_TYPE, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                QWStockMessageResponse qwResponse = QWStockMessageResponse.parseModel(response, QWStockMessageResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Sends productName with paging under GET_BOUGHT_PRODUCT. getSharedProduct and
     * getPublishedProduct use the same fields and the same QWBoughtProductResponse model and
     * differ only in the request name, so keep the three in step when the field set changes.
     */
    public static void getBoughtProduct(String productName, int nowPage, int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("productName", productName);
        MKNetwork.getInstance().qw_Post(QWUrl.GET_BOUGHT_PRODUCT, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                QWBoughtProductResponse qwResponse = QWBoughtProductResponse.parseModel(response, QWBoughtProductResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Identical to getBoughtProduct except for the request name QWUrl.GET_SHARED_PRODUCT.
     */
    public static void getSharedProduct(String productName, int nowPage, int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("productName", productName);
        MKNetwork.getInstance().qw_Post(QWUrl.GET_SHARED_PRODUCT, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                QWBoughtProductResponse qwResponse = QWBoughtProductResponse.parseModel(response, QWBoughtProductResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Third of the trio, sending QWUrl.GET_PUBLISHED_PRODUCT.
     */
    public static void getPublishedProduct(String productName, int nowPage, int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("productName", productName);
        MKNetwork.getInstance().qw_Post(QWUrl.GET_PUBLISHED_PRODUCT, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                QWBoughtProductResponse qwResponse = QWBoughtProductResponse.parseModel(response, QWBoughtProductResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * From here on the common params are merged last again, as in the threaded methods, but the
     * call stays on the caller's thread. The reply is a MyVerifyResponse, the model this method
     * shares with the five methods below it.
     */
    public static void getWaitAuditStoreCustomerTagList(int nowPage, int pageShow, String storeAccountUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("storeAccountUuid", storeAccountUuid);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post(QWUrl.GET_WAITAUDITSTORECUSTOMERTAGLIST, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * Same fields and model as getWaitAuditStoreCustomerTagList; only the request name differs.
     */
    public static void getWaitAuditProduct(int nowPage, int pageShow, String storeAccountUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("storeAccountUuid", storeAccountUuid);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post(QWUrl.GET_WAITAUDITPRODUCT, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Sent through qw_PostH5 with the boolean false, whereas every qw_Post call in this class
     * passes true. There is no store account field here, only paging and the common params.
     */
    public static void getShareExaminationPaperListByAuditState(int nowPage, int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_PostH5(QWUrl.GET_SHARE_EXAMINATIONPAPERLISTBYAUDITSTATE, false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                // H5 replies go through the same MyVerifyResponse parse and the same "0" test as
                // the qw_Post methods.
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Also goes through qw_PostH5 with false. auditState and auditNote are forwarded exactly as
     * given, with no check of their values here.
     */
    public static void toEditPaper(String paperUuid, String auditState, String auditNote, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paperUuid", paperUuid);
        map.put("auditState", auditState);
        map.put("auditNote", auditNote);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_PostH5(QWUrl.TOEDITPAPER, false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * Sends one audit decision for a customer tag under a store account; none of the four strings
     * is checked before sending.
     */
    public static void auditStoreCustomerTag(String auditState, String storeAccountUuid, String storeCustomerTagUuid,
                                             String auditNote, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("auditState", auditState);
        map.put("storeAccountUuid", storeAccountUuid);
        map.put("storeCustomerTagUuid", storeCustomerTagUuid);
        map.put("auditNote", auditNote);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post(QWUrl.AUDIT_STORECUSTOMERTAG, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }

    /**
     * The remark is sent under the key "note" here, not "auditNote" as in toEditPaper and
     * auditStoreCustomerTag.
     */
    public static void storeAudit(String productUuid, String auditState, String note, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productUuid", productUuid);
        map.put("auditState", auditState);
        map.put("note", note);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post(QWUrl.STORE_AUDIT, true, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String response) {
                MyVerifyResponse qwResponse = MyVerifyResponse.parseModel(response, MyVerifyResponse.class);
                if (qwResponse.getCode().equals("0")) {

                    listener.onSuccessListener(qwResponse);

                } else {
                    listener.onErrorListener(qwResponse);
                }

            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });

    }
}
