/*
 * Holds the fixed strings the client uses to reach its server: a base host, full URLs built from
 * it, and short request names that CompanyEngineData passes as the first argument of
 * MKNetwork.qw_Post or qw_PostH5. Every field is a String built only from literals and other
 * constants, so it is a compile-time constant. The Java compiler copies each value into every
 * class that reads it, so after a value changes, every reader must be recompiled or it keeps the
 * old string.
 */
package com.gartavio.gartavio_business.Base;

public class QWUrl {
    public static final String MMODE = "00";

    /**
     * Base of every URL constant below. UPLOAD, HOST_IMAGE and the four QW_HOST variants are all
     * this string plus a path, so editing it moves all of them together.
     */
    public static final String HOST = "https://college.example";

    public static final String UPLOAD = HOST + "/api/app/uploadAndUpdate";

    /**
     * Ends with a slash, so a relative image name can be appended directly: HOST_IMAGE + "a.jpg"
     * yields a path under /fileserver/image/.
     */
    public static final String HOST_IMAGE = HOST + "/fileserver/image/";

    public static final String SERVICE_NUMBER = "010555000000000";
    /**
     * The four prefixes end differently. QW_HOST already carries the query parameter
     * requestFrom=android, and QW_HOST_H5 ends with a bare "?", so text appended to either lands
     * in the query string. The two store prefixes end with "/", so appended text lands in the
     * path.
     */
    public static final String QW_HOST = HOST + "/api/app/appCall?requestFrom=android";
    public static final String QW_HOST_H5 = HOST + "/api/h5/h5Call?";
    public static final String QW_HOST_STORE = HOST + "/api/store/app/appCall/";
    public static final String QW_HOST_STORE_H5 = HOST + "/api/h5/h5Call/";

    public static final String STORE_LOGIN = "storeLogin";

    /**
     * The names from here through STORE_AUDIT are the ones CompanyEngineData sends. The string
     * value, not the constant's name, is what goes into the request, so renaming a constant is
     * harmless but editing its value changes the request.
     */
    public static final String GETALLSTOREACCOUNTBYADMIN = "getAllStoreAccountByAdmin";//获取全部号码
    public static final String GETGROUPLISTBYSTOREADMIN = "getGroupListByStoreAdmin";//获取我的班级
    public static final String GET_STUDENT_LISTBYTAGUUID = "getStudentListByTagUuid";//获取学生列表
    public static final String GET_GROUPSCORE_LISTBYCUSTOMERUUID = "getGroupScoreListByCustomerUuid";//查看学生得分
    public static final String TO_PUBLISH_MESSAGE = "toPublishMessage";//获取可以公布信息的人
    public static final String SAVE_PUBLISH_MESSAGE = "savePublishMessage";//保存公布信息
    public static final String GET_STOCK_MESSAGE_LIST_BY_TYPE = "getStockMessageListByType";//获取咨询详情列表
    public static final String GET_BOUGHT_PRODUCT = "getBoughtProduct";//获取购买课件列表
    public static final String GET_SHARED_PRODUCT = "getSharedProduct";//获取学生共享课件列表
    public static final String GET_PUBLISHED_PRODUCT = "getPublishedProduct";//获取发布中课件列表
    public static final String GET_WAITAUDITSTORECUSTOMERTAGLIST = "getWaitAuditStoreCustomerTagList";//获取待审核的班级／册数
    public static final String GET_WAITAUDITPRODUCT = "getWaitAuditProduct";//获取待审核课件
    /**
     * This name and TOEDITPAPER are sent through qw_PostH5; the other names CompanyEngineData uses
     * here go through qw_Post.
     */
    public static final String GET_SHARE_EXAMINATIONPAPERLISTBYAUDITSTATE = "getShareExaminationPaperListByAuditState";//获取待审核用户共享试卷
    public static final String TOEDITPAPER = "toEditPaper";//审核用户共享试卷
    public static final String AUDIT_STORECUSTOMERTAG = "auditStoreCustomerTag";//审核学生班级
    public static final String STORE_AUDIT = "storeAudit";//审核课件
    public static final String APP_TALENT_SERVICE = "appTalentService";//招聘
    public static final String ADDRECRUIT = "addRecruit";//招聘
    public static final String GETRECRUITLIST = "getRecruitList";//招聘列表
    public static final String GETRECRUITDETAILBYUUID = "getRecruitDetailByUuid";//招聘详情
    public static final String GET_PALYERDATA = "getPalyerData";//角色身份
    public static final String GET_STORESERVE_POWER = "getStoreServePower";//角色权限
    public static final String APPCHECKUPDATE = "appCheckUpdate";//APP检测更新
    public static final String GETCUSTOMERADDINVOICE = "getCustomerAddInvoice";
    public static final String SAVESTORERESIDENTAPPLY ="saveStoreResidentApply";//开通资源


    public static final String GET_MOBILE_CANCEL_CODE = "getMobileCancelCode";//获取短信验证码
    public static final String SET_CUSTOMER_CANCEL = "setCustomerCancel";//注销账户
    public static final String CUSTOMER_REGISTER = "customerRegister";//注册
    public static final String CUSTOMER_TO_LOGIN = "customerToLogin";//登录
    public static final String GET_MOBILE_CODE_FOR_MODIFY_PWD = "getMobileCodeForModifyPwd";//通过手机号获取验证码
    public static final String GET_MOBILE_CODE_FOR_NEW_MOBILE = "getMobileCodeForNewMobile";//获取新手机验证码
    public static final String GET_MOBILECODEFORORIGINALMOBILE = "getMobileCodeForOriginalMobile";//获取原手机的验证码
    public static final String RESET_CUSTOMER_PWD = "resetCustomerPwd";//重置密码

    public static final String GET_MOBILE_CODEFOR_FINDPWD = "getMobileCodeForFindPwd";//对应找回密码生成验证码请求

    public static final String GET_MESSAGEDEATILS = "getMessageDeatils";//用户获取消息详情
    public static final String GET_INNERMESSAGELIST = "getInnerMessageList";//获取所有消息
    public static final String GET_SYSTEMMESSAGE = "getSystemMessage";//获取系统消息
    public static final String GET_NOTREADMESSAGECOUNT = "getNotReadMessageCount";//获取所有未读消息
    public static final String UPDATE_MESSAGEREAD_STATUS = "updateMessageReadStatus";//修改消息为读状态

    public static final String GET_INDEX = "getIndex";//客户首页
    public static final String GET_FRONTCATEGORYS = "getFrontCategorys";//获取品类
    public static final String SEARCH = "search";//搜索结果

    public static final String GET_PRODUCTSALE_DETAIL = "getProductSaleDetail";//获取课件详情
    public static final String GET_PRODUCT_DETAILPAGE = "getProductDetailPage";//获取课件详情H5页面
    public static final String GET_PRODUCT_FAVORITE = "getProductFavorite";//获取用户对应产品是否收藏
    public static final String ADD_PRODUCT_FAVORITE = "addProductFavorite";//对课件收藏
    public static final String DELETE_PRODUCT_FAVORITE = "deleteProductFavorite";//对课件取消收藏
    public static final String ADD_PRODUCT_APP = "addProductApp";


    public static final String GET_CUSTOMER_PRODUCT_REL_LIST = "getCustomerProductRelList";//购买记录

    //资源套餐相关
    public static final String GET_RESOURCE_PACKAGE_LIST = "resourcePackageList";//获取套餐列表
    /**
     * Like the package-list constant just above it, this constant's name does not match its value
     * "getKjByPackageUuid". Code refers to the name, while the request carries the string.
     */
    public static final String GET_RESOURCE_PRODUCTS_LIST = "getKjByPackageUuid";//根据套餐id获取套餐内课件

    public static final String ANSWER_QUESTION = "answerQuestion";//回答问题
    public static final String GET_QUESTIONS = "getQuestions";//获取试卷
    public static final String CHECK_ANSWER = "checkAnswer";//检查结果

    public static final String GET_CUSTOMER_INFO = "getCustomerInfo";//获取基本信息
    public static final String UPDATE_CUSTOMER_INFO = "updateCustomerInfo";//修改基本信息
    public static final String UPLOAD_HEAD_IMAGE = "uploadHeadImage";//上传头像
    public static final String GET_CUSTOMER_BASE_OPTION = "getCustomerBaseOption";//基本信息选项
    public static final String UPDATE_CUSTOMER_PWD = "updateCustomerPwd";//重置密码
    public static final String UPDATE_PASSWORD = "updatePassword";//修改密码
    public static final String UPDATE_MOBILE = "updateMobile";//修改手机号
    public static final String UPDATE_PWDBYOLDPWD = "updatePwdByOldPwd";

    public static final String GET_ORDER_LISTS_BY_CUSTOMER_UUID = "getOrderListsByCustomerUuid";//获取用户订单列表
    public static final String CANCEL_ORDER = "cancelOrder";//用户取消订单

    public static final String GET_OPENWEIXIN_SIGNORDERINFO = "getOpenWeixinSignOrderInfo";//获取微信客户端支付信息(签约)
    public static final String GET_UNIONPAY_APPPAYINFO = "getUnionPayAppPayInfo";//获取银联app支付信息


    /**
     * The request carries "savePlayRatio", not a string matching the constant's name, so search by
     * the value when tracing this request.
     */
    public static final String SAVE_PLAY_VIDEO = "savePlayRatio";//记录播放进度

    public static final String GET_COMMENTS = "getComments";//获取指定QWang产品下的评论集合
    public static final String SAVE_PRODUCT_ORDER_APP = "saveProductOrderApp";//加入购物车

    public static final String TOORDERPAYAPP = "toOrderPayApp";//订单批量支付
    public static final String SAVE_CUSTOMER_ORDER_INVOICE = "saveCustomerOrderInvoice";//订单发票

    public static final String PREVIEW_PDF = "previewPDF";//试卷预览

    public static final String MYSALE_PRODUCTS = "mySaleProducts";//手机网页我的产品

    public static final String TOCLASSROOM = "toClassRoom";//进入教室
    public static final String CANCEL_CHECK = "cancelCheck";//取消扫码预约

}
