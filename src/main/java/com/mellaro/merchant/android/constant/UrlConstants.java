/*
 * Gathers fixed page paths, page URLs, a few key names and numeric codes, plus a group of web URLs
 * derived from one host that is looked up when the class initializes. Most fields are compile-time
 * constants that the compiler inlines into the classes reading them. SHOP_H5_URL and every field
 * built from it are instead computed once, in declaration order, by calling
 * DeviceUtils.getMetaData with BaseApplication.context and the key retail_host. The first read of
 * any of these fields, or of a non-final field, runs that initialization, so the context value at
 * that moment is the one passed.
 */
package com.mellaro.merchant.android.constant;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.DeviceUtils;

public class UrlConstants {

    /**
     * 招代理小程序页面
     */
    public static final String agentPagePath = "pages/platform/agent/agent";

    /**
     * 功能介绍小程序页面
     */
    public static final String introducePagePath = "pages/platform/introduce/introduce";

    /**
     * 成功案例小程序页面
     */
    public static final String casePagePath = "pages/platform/case/case";

    /**
     * 开店小程序页面
     */
    public static final String openShopPagePath = "pages/platform/open-shop/open-shop";

    /**
     * Unlike openShopPagePath, this path begins with a slash and has no platform segment, so the
     * two cannot be swapped for each other.
     */
    public static final String openShopPagePathAlt = "/pages/open-shop/open-shop";

    // 商户基础协议
    public static final String userRegistrationDealerUrl = "https://static-host.example/static/protocol/dealer/user_registration.html";

    // 个人信息保护政策
    public static final String personalPrivacyDealerUrl = "https://static-host.example/static/protocol/dealer/personal_privacy.html";

    // 合作协议（商户入驻协议）
    public static final String cooperationAgreementUrl = "https://static-host.example/static/protocol/dealer/cooperation_agreement.html";

    /**
     * 商户政策
     */
    public static final String dealerPolicyUrl = "https://static-host.example/static/protocol/dealer/dealer_policy.html";

    /**
     * 客服页面
     */
    public static final String customerChatUrlExtra = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=CHAT_SIGN_PLACEHOLDER_1";

    /**
     * 默认域名
     */
    public static final String baseUrl = "https://static-host.example/";

    /**
     * Because baseUrl ends in a slash, this gives the base followed by static/ with a single
     * separator; both parts are constants, so the compiler joins the text. The URLs above and
     * below that are written out in full do not change when baseUrl is edited.
     */
    public static final String staticUrl = baseUrl + "static/";

    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public static final String videoUrl = "https://media-host.example/video/";

    /**
     * 用户注册协议
     */
    public static final String userRegistrationUrl = "https://static-host.example/static/protocol/user_registration.html";

    /**
     * 订单退款及隐私政策
     */
    public static final String orderRefundPrivacyUrl = "https://static-host.example/static/protocol/order_refund_privacy.html";

    /**
     * 供应商合作衔接说明
     */
    public static final String supplierSettleIntroduceUrl = "https://static-host.example/static/introduce/suplier_settle_introduce.html";

    /**
     * 代理商家开通供应链功能
     */
    public static final String dealerOpenSupplierIntroduceUrl = "https://static-host.example/static/introduce/dealer_open_supplier_introduce.html";

    /**
     * 开通零售店铺功能
     */
    public static final String dealerOpenRetailShopIntroduceUrl = "https://static-host.example/static/introduce/dealer_open_retail_shop_introduce.html";
    /**
     * 零售店铺入驻说明
     */
    public static final String retailShopSettleIntroduceUrl = "https://static-host.example/static/introduce/retail_shop_settle_introduce.html";

    /**
     * 个人信息保护
     */
    public static final String personalPrivacyUrl = "https://static-host.example/static/protocol/personal_privacy.html";

    /**
     * 供应商入驻协议
     */
    public static final String supplierUseAgreementUrl = "https://static-host.example/static/protocol/supplier_use_agreement.html";

    /**
     * 商品租赁协议
     */
    public static final String leasingAgreementUrl = "https://static-host.example/static/protocol/leasing_agreement.html";

    /**
     * Written out in full rather than built from baseUrl or staticUrl.
     */
    public static final String distributionRulesUrl = "https://static-host.example/static/protocol/distributionRules.html";

    /**
     * 禁售规则
     */
    public static final String prohibitedGoodsUrl = "https://static-host.example/static/protocol/prohibited_goods.html";

    /**
     * Joined to baseUrl at compile time, so it changes along with baseUrl.
     */
    public static final String articleDocUrl = baseUrl + "static/protocol/article_doc.html";

    /**
     * Not final, so this is a plain static variable. Any code can reassign it at runtime, it is
     * not inlined into readers, and it cannot serve as a switch case label.
     */
    public static String userKey = "user";

    public static final String appletAdverseDocUrl = baseUrl + "static/protocol/applet_adverse_doc.html";

    /**
     * Reassignable like userKey, so readers see whatever value was last stored.
     */
    public static String tokenKey = "token";

    public static final String appPublistProtocolUrl = baseUrl + "static//protocol/app_publist_protocol.html";

    public static String tabIdKey = "tab_id";

    public static String ghId = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    /**
     * 客服页面
     */
    public static final String customerChatUrl = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=CHAT_SIGN_PLACEHOLDER_2";

    /**
     * Differs from customerChatUrl and customerChatUrlExtra only in the value of its sign query
     * parameter.
     */
    public static final String customerChatUrlAlt = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=CHAT_SIGN_PLACEHOLDER_3";

    /**
     * Has no initializer, so Java sets it to 0 when the class is initialized, and it stays 0 until
     * some code assigns it.
     */
    public static int codeUnset;

    /**
     * 拼团介绍
     */
    public static final String groupBuyIntroduceUrl = baseUrl + "static/introduce/group_buy_introduce.html";

    /**
     * 秒杀介绍
     */
    public static final String seckillIntroduceUrl = baseUrl + "static/introduce/seckill_introduce.html";

    /**
     * 分销介绍
     */
    public static final String rebateIntroduceUrl = baseUrl + "static/introduce/rebate_introduce.html";

    /**
     * code1 and code2 hold the same numbers as the final code1Alt and code2Alt. Being non-final,
     * they can be changed at runtime and cannot appear as switch case labels, which require
     * constant expressions.
     */
    public static int code1 = 1;

    public static int code2 = 2;

    // 1
    public static final int code1Alt = 1;
    /**
     * Only its place in the file ties it to code1Alt; nothing in this class maps a code to a path,
     * so reordering the fields changes no behavior.
     */
    public static final String indexPagePath = "pages/Index/Index";

    // 2
    public static final int code2Alt = 2;
    /**
     * Stops after the first segment, unlike indexPagePath.
     */
    public static final String indexPagePathAlt = "pages/Index";

    // 3
    public static final int code3 = 3;
    public static final String activeDetailsPath = "pages/activity/yxcj/activeDetails/activeDetails";

    // 4
    public static final int code4 = 4;
    public static final String shopHomePath = "pages/shopHome/home/home";

    // 13
    public static final int code13 = 13;
    /**
     * code13 and, further down, code13Alt both equal 13 but sit beside different paths. A switch
     * that lists both as case labels fails to compile with a duplicate label, and a lookup keyed
     * by the number cannot choose between hotelIndexPath and personalCenterPath.
     */
    public static final String hotelIndexPath = "pages/hotel/index";

    // 5
    public static final int code5 = 5;
    public static final String integralPath = "pages/Index/integral/integral";

    // 6
    public static final int code6 = 6;
    public static final String seckillDetailPath = "pages/seckill/detail/detail";

    // 7
    public static final int code7 = 7;
    public static final String groupBookingDetailPath = "pages/group_booking/detail/detail";

    // 8
    public static final int code8 = 8;

    /**
     * The declaration spans two lines, but the path is a single literal.
     */
    public static final String businessActivityDetailPath =
            "pages/businessActivity/activity_detail/activity_detail";

    // 9
    public static final int code9 = 9;
    public static final String activityShopPath = "pages/businessActivity/activityShop/activityShop";

    // 10
    public static final int code10 = 10;
    public static final String goodsDetailsPath = "pages/Index/GoodsDetails/GoodsDetails";

    // 11
    public static final int code11 = 11;
    public static final String videoDetailPath = "pages/Index/videoDetail/videoDetail";

    // 12
    public static final int code12 = 12;
    public static final String playVideoPath = "pages/video/play_video";

    // 13
    public static final int code13Alt = 13;
    public static final String personalCenterPath = "pages/PersonalCenter/PersonalCenter";

    // 14
    public static final int code14 = 14;
    public static final String tabBarHomePath = "pages/tabBar/home/home";

    // 15
    public static final int code15 = 15;
    public static final String businessApplicationPath = "pages/BusinessApplication/BusinessApplication";

    // 16
    public static final int code16 = 16;
    public static final String businessVideoPath = "pages/BusinessApplication/BusinessVideo/BusinessVideo";

    // 17
    public static final int code17 = 17;
    public static final String pmhdDetailsPath = "pages/activity/pmhd/details/details";


    // 18
    public static final int code18 = 18;
    /**
     * The codes that follow, 19 through 21, have no path declared beside them.
     */
    public static final String pmhdListPath = "pages/activity/pmhd/list/list";

    // 19
    public static final int code19 = 19;


    // 20
    public static final int code20 = 20;

    // 21
    public static final int code21 = 21;

    /**
     * Not a constant expression, so it is evaluated during class initialization rather than
     * inlined. If getMetaData returns null, the concatenations below turn it into the text null,
     * giving values such as null#/register.
     */
    public static final String SHOP_H5_URL = DeviceUtils.getMetaData(BaseApplication.context, "retail_host");
    /**
     * The format takes two integers, then two strings. Example:
     * String.format(activityUrlPre, 5, 7, "a", "b") gives the host plus
     * "?marchant=5&activityId=7&fromApp=app#/a/b". A non-integer for either %d throws
     * IllegalFormatConversionException.
     */
    public static final String activityUrlPre = SHOP_H5_URL + "?marchant=%d&activityId=%d&fromApp=app#/%s/%s";
    /**
     * These fields append a hash route or a path to SHOP_H5_URL during initialization. Each result
     * is the host text followed directly by the suffix, with no separator added.
     */
    public static final String registerUrl = SHOP_H5_URL + "#/register";
    /**
     * Built at runtime like INTEGRAL_EXPLAIN_URL, so the two are equal under equals but are
     * separate String objects, and comparing them with == gives false.
     */
    public static final String ruleUrl = SHOP_H5_URL + "#/rule";
    /**
     * Unlike the routes around it, this appends a file path rather than a #/ route, so it depends
     * on SHOP_H5_URL already ending in a separator.
     */
    public static final String merchantEntryUrl = SHOP_H5_URL + "protocol/merchant_entry.html";

    public static final String distributionUrl = SHOP_H5_URL + "#/g_distribution"; //分销规则
    public static final String sellerUrl = SHOP_H5_URL + "#/g_seller";//商家端
    /**
     * The integral rules page; it has the same value as ruleUrl.
     */
    public static final String INTEGRAL_EXPLAIN_URL = SHOP_H5_URL + "#/rule";
    /**
     * Like the other routes, it holds the host text SHOP_H5_URL had at initialization, and it
     * stays fixed because both fields are final.
     */
    public static final String cooperationUrl = SHOP_H5_URL + "#/cooperation"; //合作伙伴列表详情

}
