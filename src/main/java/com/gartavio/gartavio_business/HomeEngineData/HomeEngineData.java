/*
 * Wraps business endpoints for home pages, messages, products, orders, questionnaires and invoices
 * as static, callback-driven requests. Each method fills a HashMap of string parameters, usually
 * starting from ApiUtils.getCommonParams(). It then hands the map and an endpoint name to the
 * shared MKNetwork instance through qw_Post. When a reply arrives, the JSON is parsed into a
 * response model and routed to onSuccessListener if its code equals "0", or to onErrorListener
 * otherwise; a failed call sends QWBaseObject.networkError() instead. The class keeps no fields,
 * so every request carries only what its own arguments and the common parameters supply.
 */
package com.gartavio.gartavio_business.HomeEngineData;

import android.text.TextUtils;

import com.gartavio.gartavio_business.Base.ApiUtils;
import com.gartavio.gartavio_business.Base.MKNetwork;
import com.gartavio.gartavio_business.Base.QWBaseObject;
import com.gartavio.gartavio_business.Base.QWBaseResponse;
import com.gartavio.gartavio_business.Base.QWBusinessListListener;
import com.gartavio.gartavio_business.Base.QWBusinessObjectListener;
import com.gartavio.gartavio_business.HomeEngineData.Models.CheckAnswerResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeLiveResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeProductResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.HomeResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.MessageResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderInvoiceModel;
import com.gartavio.gartavio_business.HomeEngineData.Models.OrderResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductDetailResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.ProductFavoriteResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWAddProductFavoriteResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWCommentsResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWPDFResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSaveProductOrderResponse;
import com.gartavio.gartavio_business.HomeEngineData.Models.QWSearchResponse;
import com.socks.library.KLog;

import java.util.HashMap;

/**
 * Holds only static methods that all return void, so results reach callers only through the
 * listener each method is given.
 */
public class HomeEngineData {
    /**
     * 获取首页数据，按页面编号解析为不同的响应类型
     * @param mobPageNo 页面编号
     */
    public static void getIndex(final String mobPageNo, final QWBusinessObjectListener listener){
        // Unlike most requests here, this one sends only mobPageNo, without the common parameters.
        // mobPageNo is final because the anonymous callback reads it again to choose the response
        // model.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobPageNo", mobPageNo);
        // qw_Post takes the endpoint name, a boolean flag, the parameter map and a callback.
        // onSuccess gets the raw reply text, and onError gets no arguments.
        MKNetwork.getInstance().qw_Post("getIndex", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The page number chooses the parser: "homepage_android" and "makepage" give a
                // HomeResponse, "homepage_product" a HomeProductResponse, and any other value a
                // HomeLiveResponse. Because the constant is on the left of equals, a null
                // mobPageNo does not throw; it falls through to the HomeLiveResponse branch.
                // Callers that read page-specific fields therefore need the class that matches the
                // page they asked for.
                if("homepage_android".equals(mobPageNo)){
                    HomeResponse model = HomeResponse.parseModel(json,HomeResponse.class);
                    // A code of "0" means success. Any other code still passes the parsed model
                    // on, to onErrorListener, so the caller gets the server's reply either way.
                    if (model.getCode().equals("0")) {
                        listener.onSuccessListener(model);
                    } else {
                        listener.onErrorListener(model);
                    }
                }else if("homepage_product".equals(mobPageNo)){
                    HomeProductResponse model = HomeProductResponse.parseModel(json,HomeProductResponse.class);
                    if (model.getCode().equals("0")) {
                        listener.onSuccessListener(model);
                    } else {
                        listener.onErrorListener(model);
                    }
                }else if("makepage".equals(mobPageNo)){
                    HomeResponse model = HomeResponse.parseModel(json,HomeResponse.class);
                    if (model.getCode().equals("0")) {
                        listener.onSuccessListener(model);
                    } else {
                        listener.onErrorListener(model);
                    }
                }else {
                    HomeLiveResponse model = HomeLiveResponse.parseModel(json,HomeLiveResponse.class);
                    if (model.getCode().equals("0")) {
                        listener.onSuccessListener(model);
                    } else {
                        listener.onErrorListener(model);
                    }
                }

            }

            // Transport failure path: nothing was parsed, so the generic object from
            // QWBaseObject.networkError() goes to onErrorListener in place of a reply model.
            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 获取各种未读信息数量
     * @param type  消息类型
     */
    public static void getNotReadMessageCount(String type, final QWBusinessObjectListener listener){
        HashMap<String, String> map = new HashMap<>();
        // The common parameters are copied in first, so the type put next overrides any entry with
        // the same key that they may hold.
        map.putAll(ApiUtils.getCommonParams());
        map.put("type",type);
        MKNetwork.getInstance().qw_Post("getNotReadMessageCount", false, map,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The count reply is parsed as a HomeResponse, the same model getIndex uses for
                // "homepage_android" and "makepage".
                HomeResponse model = HomeResponse.parseModel(json,HomeResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取系统消息列表
     * @param type  消息类型
     * @param nowPage
     * @param pageShow
     */
    public static void getSystemMessage(String type, final int nowPage, final int pageShow, final QWBusinessObjectListener listener){
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("type",type);
        // Paging values are sent as decimal text; for example, nowPage 3 and pageShow 10 become
        // "3" and "10".
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        MKNetwork.getInstance().qw_Post("getSystemMessage", false, map,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                MessageResponse model = MessageResponse.parseModel(json,MessageResponse.class);
                if (model.getCode().equals("0")) {
                    // Writes a success line through KLog before notifying the listener. The log
                    // has no effect on which callback runs.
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

    /**
     * 获取站内消息列表
     * @param nowPage
     * @param pageShow
     * @param storeAccountUuid   商家账号id
     */
    public static void getInnerMessageList(final int nowPage, final int pageShow, String storeAccountUuid, final QWBusinessObjectListener listener){
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("storeAccountUuid",storeAccountUuid);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        // This is the only request in the class that passes true as qw_Post's boolean argument;
        // every other call here passes false.
        MKNetwork.getInstance().qw_Post("getInnerMessageList", true,map,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                MessageResponse model = MessageResponse.parseModel(json,MessageResponse.class);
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

    /**
     * 获取消息详情
     * @param messageUuid 消息表主键ID
     */
    public static void getMessageDetail( String messageUuid, final QWBusinessObjectListener listener){
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());

        map.put("messageUuid", messageUuid);
        MKNetwork.getInstance().qw_Post("getMessageDeatils", false, map,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                MessageResponse model = MessageResponse.parseModel(json,MessageResponse.class);
                // If the parsed model's message is null, neither listener method is called, so a
                // caller waiting on this request gets no callback for that reply.
                if(model.getMessage()!=null){
                    if (model.getCode().equals("0")) {
                        KLog.e("成功");
                        listener.onSuccessListener(model);
                    } else {
                        listener.onErrorListener(model);
                    }
                }
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError());
            }
        });
    }

    /**
     * 更新消息阅读状态
     * @param messageUuid 主键ID
     */
    public static void updateMessageStatus(String messageUuid, final QWBusinessObjectListener listener){
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("messageUuid", messageUuid);
        MKNetwork.getInstance().qw_Post("updateMessageReadStatus", false, map,new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The status update reply is also parsed as MessageResponse, and only its code
                // decides which callback fires.
                MessageResponse model = MessageResponse.parseModel(json,MessageResponse.class);
                if (model.getCode().equals("0")) {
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


    /**
     * 跳转学院
     *
     * @param listener
     */
    public static void toClassRoom(final QWBusinessObjectListener listener) {
        // The map stays empty, so this request sends neither common parameters nor arguments.
        HashMap<String, String> map = new HashMap<>();
        MKNetwork.getInstance().qw_Post("toClassRoom", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                HomeResponse model = HomeResponse.parseModel(json, HomeResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 商品详情页面
     *
     * @param productUuid
     */
    public static void getProductDetailPage(String productUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // Common parameters go in first; productUuid, put afterwards, wins on a shared key.
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("getProductDetailPage", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Parsed as ProductDetailResponse. getProductSaleDetail and savePlayVideo parse
                // their replies into the same model.
                ProductDetailResponse model = ProductDetailResponse.parseModel(json, ProductDetailResponse.class);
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

    /**
     * 商品预下单
     */
    public static void saveProductOrderApp(String cusName, String cusMobile, String productUuid, String productType,
                                           String cusEmail, String companyName, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        // The four customer fields are optional. TextUtils.isEmpty treats null and "" alike, so a
        // null or empty cusEmail, for example, leaves its key out of the request. productUuid and
        // productType are always put, even when null.
        if(!TextUtils.isEmpty(cusName)){
            map.put("cusName", cusName);
        }
        if(!TextUtils.isEmpty(cusMobile)){
            map.put("cusMobile", cusMobile);
        }
        map.put("productUuid", productUuid);
        map.put("productType", productType);
        if(!TextUtils.isEmpty(cusEmail)){
            map.put("cusEmail", cusEmail);
        }
        if(!TextUtils.isEmpty(companyName)){
            map.put("companyName", companyName);
        }
        MKNetwork.getInstance().qw_Post("saveProductOrderApp", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // QWSaveProductOrderResponse is also the reply model of toOrderPayApp,
                // getCustomerAddInvoice and addProductApp.
                QWSaveProductOrderResponse model = QWSaveProductOrderResponse.parseModel(json, QWSaveProductOrderResponse.class);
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

    /**
     * 收藏商品
     */
    public static void addProductFavorite(String productUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("addProductFavorite", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Success delivers a QWAddProductFavoriteResponse, unlike deleteProductFavorite,
                // which parses only the base response.
                QWAddProductFavoriteResponse model = QWAddProductFavoriteResponse.parseModel(json, QWAddProductFavoriteResponse.class);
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

    /**
     * 删除收藏
     *
     * @param listener
     */
    public static void deleteProductFavorite(String productUuid, String productFavoriteUuid, final QWBusinessObjectListener listener) {
        // Both ids are sent as given, with no null or empty check before the request.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        map.put("productFavoriteUuid", productFavoriteUuid);
        MKNetwork.getInstance().qw_Post("deleteProductFavorite", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Only QWBaseResponse is parsed, so nothing beyond what that base model carries
                // reaches the caller.
                QWBaseResponse model = QWBaseResponse.parseModel(json, QWBaseResponse.class);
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


    /**
     * 取消订单
     * @param orderUuid 订单id
     */
    public static void cancelOrder(String orderUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // orderUuid is the only argument. As in deleteProductFavorite, the reply is parsed into
        // the base response alone.
        map.putAll(ApiUtils.getCommonParams());
        map.put("orderUuid", orderUuid);
        MKNetwork.getInstance().qw_Post("cancelOrder", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                QWBaseResponse model = QWBaseResponse.parseModel(json, QWBaseResponse.class);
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

    /**
     * 搜索商品
     *
     * @param searchKey
     * @param nowPage
     * @param categoryUuid
     * @param attrValue
     * @param pageShow
     * @param sortBy
     * @param sortType
     * @param productType
     * @param listener
     */
    public static void search(String searchKey, final int nowPage, String categoryUuid,
                              String attrValue, int pageShow, String sortBy, String sortType, String productType, final QWBusinessObjectListener listener) {
        // No common parameters are sent. Every argument is put unconditionally, so a null filter
        // such as categoryUuid or attrValue becomes a null value in the map rather than a missing
        // key.
        HashMap<String, String> map = new HashMap<>();
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("searchKey", searchKey);
        map.put("categoryUuid", categoryUuid);
        map.put("attrValue", attrValue);
        map.put("sortBy", sortBy);
        map.put("sortType", sortType);
        map.put("productType", productType);
        MKNetwork.getInstance().qw_Post("search", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The search reply becomes a QWSearchResponse, and its code alone decides the
                // callback.
                QWSearchResponse model = QWSearchResponse.parseModel(json, QWSearchResponse.class);
                if (model.getCode().equals("0")) {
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


    /**
     * 获取订单列表
     *
     * @param orderState 订单状态
     * @param listener
     */
    public static void getOrderListsByCustomerUuid(String orderState, final int nowPage, final int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // orderState is put even when null, unlike the optional fields of saveProductOrderApp.
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("orderState", orderState);
        MKNetwork.getInstance().qw_Post("getOrderListsByCustomerUuid", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Parsed as OrderResponse. The customer-product, resource package, package
                // resource and sale product lists below parse into this same model.
                OrderResponse model = OrderResponse.parseModel(json, OrderResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取商品收藏列表
     *
     * @param nowPage   当前页
     * @param pageShow  每页条数
     * @param listener
     */
    public static void getProductFavorite(final int nowPage, final int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        // A fixed requestSource of "android" is added on top of the common parameters;
        // addProductApp sends the same pair.
        map.put("requestSource", "android");
        MKNetwork.getInstance().qw_Post("getProductFavorite", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                ProductFavoriteResponse model = ProductFavoriteResponse.parseModel(json, ProductFavoriteResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取用户商品关联列表
     *
     * @param nowPage   当前页
     * @param pageShow  每页条数
     * @param listener
     */
    public static void getCustomerProductRelList(String productName, String fromType, final int nowPage, final int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        // productName is always put, but fromType only when it is non-empty, so a null or ""
        // fromType sends no fromType key at all.
        map.put("productName", productName);
        if (!TextUtils.isEmpty(fromType))
            map.put("fromType", fromType);
        MKNetwork.getInstance().qw_Post("getCustomerProductRelList", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Parsed as OrderResponse, like the order list, so callers read this list through
                // that model.
                OrderResponse model = OrderResponse.parseModel(json, OrderResponse.class);
                if (model.getCode().equals("0")) {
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


    /**
     * 获取资源包列表
     *
     * @param nowPage   当前页
     * @param pageShow  每页条数
     * @param listener
     */
    public static void getResourcePackageList(String name, final int nowPage, final int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        // name is put as given, even when null or empty.
        map.put("name", name);
        MKNetwork.getInstance().qw_Post("resourcePackageList", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                OrderResponse model = OrderResponse.parseModel(json, OrderResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取包下资源列表
     *
     * @param nowPage     当前页
     * @param pageShow    每页条数
     * @param packageUuid 包Uuid
     * @param listener
     */
    public static void getResourceProductsList(final int nowPage, final int pageShow, String packageUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("packageUuid", packageUuid);
        // The endpoint string, getKjByPackageUuid, differs from the method name; trace this
        // request by that string.
        MKNetwork.getInstance().qw_Post("getKjByPackageUuid", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                OrderResponse model = OrderResponse.parseModel(json, OrderResponse.class);
                if (model.getCode().equals("0")) {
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


    /**
     * 获取我的销售商品列表
     *
     * @param productName 搜索参数
     * @param nowPage     当前页
     * @param pageShow    每页条数
     * @param listener
     */
    public static void getMySaleProducts(String productName, final int nowPage, final int pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageShow", String.valueOf(pageShow));
        map.put("productName", productName);
        // The endpoint is "mySaleProducts", and productName is always put, even when empty.
        MKNetwork.getInstance().qw_Post("mySaleProducts", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                OrderResponse model = OrderResponse.parseModel(json, OrderResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取销售商品详情
     *
     * @param productUuid
     */
    public static void getProductSaleDetail(String productUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        // Sends the same parameters as getProductDetailPage; only the endpoint differs.
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("getProductSaleDetail", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Uses the same model as getProductDetailPage, but logs no success line.
                ProductDetailResponse model = ProductDetailResponse.parseModel(json, ProductDetailResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 记录视频播放状态
     *
     * @param productUuid  商品Uuid
     * @param divisionUuid 目录Uuid
     * @param duration     总时长
     * @param currentTime  当前播放时间
     * @param listener
     */
    public static void savePlayVideo(String productUuid, String divisionUuid, String duration, String currentTime, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        map.put("divisionUuid", divisionUuid);
        // duration and currentTime arrive as caller-formatted strings and are sent unchanged, with
        // no conversion or range check here. The endpoint is "savePlayRatio".
        map.put("duration", duration);
        map.put("currentTime", currentTime);
        MKNetwork.getInstance().qw_Post("savePlayRatio", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The save reply is parsed as ProductDetailResponse, and only its code decides the
                // callback.
                ProductDetailResponse model = ProductDetailResponse.parseModel(json, ProductDetailResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 验证用户是否进行平台问卷
     *
     * @param productUuid 商品Uuid
     * @param listener
     */
    public static void checkAnswer(String productUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("checkAnswer", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Unlike every other reply here, this one is parsed with parseModelData rather
                // than parseModel.
                CheckAnswerResponse model = CheckAnswerResponse.parseModelData(json, CheckAnswerResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取问卷问题
     *
     * @param productUuid 商品Uuid
     * @param listener
     */
    public static void getQuestions(String productUuid, final QWBusinessListListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("getQuestions", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // This listener is a QWBusinessListListener, which takes strings. The reply text
                // goes out untouched, so the caller must parse it and check its code.
                listener.onSuccessListener(json);
            }

            @Override
            public void onError() {
                // Only the message text of networkError() is passed, because this listener type
                // takes a string rather than a model object.
                listener.onErrorListener(QWBaseObject.networkError().getMessage());
            }
        });
    }

    /**
     * 提交问卷问题答案
     *
     * @param productUuid 商品Uuid
     * @param questionList 答案列表
     * @param listener
     */
    public static void answerQuestions(String productUuid, String questionList, final QWBusinessListListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("productUuid", productUuid);
        // questionList is one string put as given; any encoding of the answers is left to the
        // caller.
        map.put("questionList", questionList);
        MKNetwork.getInstance().qw_Post("answerQuestion", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Same as getQuestions: the raw reply is passed on unparsed, and onErrorListener
                // is called only when the call fails.
                listener.onSuccessListener(json);
            }

            @Override
            public void onError() {
                listener.onErrorListener(QWBaseObject.networkError().getMessage());
            }
        });
    }

    /**
     * 保存订单发票信息
     *
     * @param model 发票信息
     * @param customerAddInvoiceUuid 发票地址Uuid
     * @param listener
     */
    public static void saveCustomerOrderInvoice(OrderInvoiceModel model, String customerAddInvoiceUuid, final QWBusinessObjectListener listener) {
        // Because the common parameters go in first, the invoice fields put afterwards win on any
        // shared key.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        // The invoice model is dereferenced at once, so it must not be null. invoiceType,
        // customerName, the address fields, the registered address and phone, mobile, bank details
        // and orderId are always put, even when null or empty.
        map.put("invoiceType", model.getInvoiceType());
        map.put("customerName", model.getCustomerName());
        // companyName, taxNo, customerAddInvoiceUuid and place are the only optional keys. Each is
        // sent only when non-empty, so an empty taxNo, for example, means no taxNo key at all.
        if (!TextUtils.isEmpty(model.getCompanyName()))
            map.put("companyName", model.getCompanyName());
        if (!TextUtils.isEmpty(model.getTaxNo()))
            map.put("taxNo", model.getTaxNo());
        if (!TextUtils.isEmpty(customerAddInvoiceUuid))
            map.put("customerAddInvoiceUuid", customerAddInvoiceUuid);

        map.put("province", model.getProvince());
        map.put("city", model.getCity());
        map.put("region", model.getRegion());
        if (!TextUtils.isEmpty(model.getPlace()))
            map.put("place", model.getPlace());
        map.put("registerAddress", model.getRegisterAddress());
        map.put("registerMobile", model.getRegisterMobile());
        map.put("mobile", model.getMobile());
        map.put("bank", model.getBank());
        map.put("bankAccount", model.getBankAccount());
        map.put("orderId", model.getOrderId());
        MKNetwork.getInstance().qw_Post("saveCustomerOrderInvoice", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // Inside this callback, model names the parsed reply and shadows the
                // OrderInvoiceModel parameter of the same name, so the invoice model cannot be
                // reached by that name here.
                QWBaseResponse model = QWBaseResponse.parseModel(json, QWBaseResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取商品评论
     *
     * @param productUuid 商品Uuid
     * @param listener
     */
    public static void getComments(String productUuid, String nowPage, String pageShow, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // nowPage and pageShow arrive as strings, unlike the int paging of other methods, and are
        // put unchanged. No common parameters are sent.
        map.put("nowPage", nowPage);
        map.put("pageShow", pageShow);
        map.put("productUuid", productUuid);
        MKNetwork.getInstance().qw_Post("getComments", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                QWCommentsResponse model = QWCommentsResponse.parseModel(json, QWCommentsResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取分类
     *
     * @param listener
     */
    public static void getFrontCategorys(final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty map and parses the reply as QWCommentsResponse, the same model
        // getComments uses.
        MKNetwork.getInstance().qw_Post("getFrontCategorys", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                QWCommentsResponse model = QWCommentsResponse.parseModel(json, QWCommentsResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取PDF
     *
     * @param divisionUuid
     * @param listener
     */
    public static void previewPDF(String divisionUuid, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // divisionUuid is put before the common parameters are copied, so if they hold a
        // divisionUuid key, that value replaces the argument. Most other methods put their own
        // keys afterwards.
        map.put("divisionUuid", divisionUuid);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post("previewPDF", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The reply becomes a QWPDFResponse, and its code alone decides the callback.
                QWPDFResponse model = QWPDFResponse.parseModel(json, QWPDFResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取订单支付信息
     * @param orderNo
     * @param listener
     */
    public static void toOrderPayApp(String orderNo, final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // As in previewPDF, orderNo goes in before the common parameters, so a common entry with
        // the same key would replace it.
        map.put("orderNo", orderNo);
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post("toOrderPayApp", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The payment info reply uses QWSaveProductOrderResponse, the same model as
                // saveProductOrderApp.
                QWSaveProductOrderResponse model = QWSaveProductOrderResponse.parseModel(json, QWSaveProductOrderResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 获取发票地址列表
     * @param listener
     */
    public static void getCustomerAddInvoice(final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // Only the common parameters are sent; the request takes no arguments of its own.
        map.putAll(ApiUtils.getCommonParams());
        MKNetwork.getInstance().qw_Post("getCustomerAddInvoice", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The invoice address list is also read through QWSaveProductOrderResponse.
                QWSaveProductOrderResponse model = QWSaveProductOrderResponse.parseModel(json, QWSaveProductOrderResponse.class);
                if (model.getCode().equals("0")) {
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

    /**
     * 提交用户评论
     * @param listener
     */
    public static void addProductApp(String orderDetailUuid,int appScore,String content,final QWBusinessObjectListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(ApiUtils.getCommonParams());
        map.put("requestSource","android");
        map.put("orderDetailUuid", orderDetailUuid);
        // appScore is sent as decimal text, so 4 becomes "4", with no range check here. content is
        // put as given, even when null.
        map.put("appScore", String.valueOf(appScore));
        map.put("content", content);
        MKNetwork.getInstance().qw_Post("addProductApp", false, map, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String json) {
                // The comment submission reply is parsed as QWSaveProductOrderResponse, and only
                // its code decides the callback.
                QWSaveProductOrderResponse model = QWSaveProductOrderResponse.parseModel(json, QWSaveProductOrderResponse.class);
                if (model.getCode().equals("0")) {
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
}
