/*
 * Defines string keys that name app events such as list refreshes, picker selections and finished
 * settings, so that the code raising an event and the code waiting for it share one spelling.
 * Every value here differs from every other. All but one follow the pattern TAG_ plus the
 * constant's name without its _TAG suffix; REFRESH_COUPON_LIST_TAG holds only its name, with
 * neither the suffix nor the TAG_ prefix.
 */
package com.mellaro.merchant.android.constant;

/**
 * Each field is a static final String set from a literal, which makes it a compile-time constant.
 * The compiler copies the text into every class that reads it, so a changed value takes effect
 * only in classes compiled again afterward, and such reads never cause this class to be
 * initialized. Two tags mean the same event only when their text is equal, so a new tag must not
 * repeat an existing value, or the two events could not be told apart.
 */
public class TagConstants {


    /**
     * 订单列表刷新标记
     */
    public final static String ORDER_REFRESH_TAG = "TAG_ORDER_REFRESH";

    /**
     * 维权-添加凭证界面发货成功标记
     */
    public final static String EXPRESS_AFTER_REFRESH_TAG = "TAG_EXPRESS_AFTER_REFRESH";
    /**
     * 兑换券刷新标记
     */
    public final static String EXCHANGE_REFRESH_TAG = "TAG_EXCHANGE_REFRESH";

    /**
     * 朋友圈页面刷新
     */
    public final static String REFRESH_MOMENT_TAG = "TAG_REFRESH_MOMENT";

    /**
     * 刷新评论列表
     */
    public final static String REFRESH_EVALUATE_TAG = "TAG_REFRESH_EVALUATE";

    /**
     * 商户信息基础设置完成
     */
    public final static String SET_MERCHANT_INFO_TAG = "TAG_SET_MERCHANT_INFO";

    /**
     * 商户资质认证完成
     */
    public final static String SET_MERCHANT_CER_TAG = "TAG_SET_MERCHANT_CER";

    /**
     * 商户选择经营范围
     */
    public final static String SELECT_MERCHANT_CATE_TAG = "TAG_SELECT_MERCHANT_CATE";


    /**
     * 选择物流公司
     */
    public final static String SELECT_LOGI_NAME_TAG = "TAG_SELECT_LOGI_NAME";




    /**
     * 刷新规格信息
     */
    public final static String SPEC_CHANGE_TAG = "TAG_SPEC_CHANGE";

    /**
     * 刷新规格图片
     */
    public final static String REFRESH_STYLE_TAG = "TAG_REFRESH_STYLE";

    /**
     * 商品列表设置标签
     */
    public final static String SET_TAGS_TAG = "TAG_SET_TAGS";

    /**
     * 选择银行相关
     */
    public final static String BANK_SELECT_TAG = "TAG_BANK_SELECT";
    /**
     * Its value begins with the full value of BANK_SELECT_TAG. Matching on the start of a tag
     * would take a failed selection for a selection; only an exact comparison keeps the two apart.
     */
    public final static String BANK_SELECT_FAILED_TAG = "TAG_BANK_SELECT_FAILED";
    /**
     * 银行列表刷新
     */
    public final static String BANK_REFRESH_TAG = "TAG_BANK_REFRESH";


    /**
     * 分销用户刷新
     */
    public final static String DISTUSER_REFRESH_TAG = "TAG_DISTUSER_REFRESH";

    /**
     * 分销商家刷新
     */
    public final static String DISTMERCHANT_REFRESH_TAG = "TAG_DISTMERCHANT_REFRESH";

    /**
     * 活动管理修改指示器
     */
    public final static String CHANGE_INDICATOR_TAG = "TAG_CHANGE_INDICATOR";

    /**
     * 活动设置，奖级完成
     */
    public final static String ACTIVITY_PRIZE_SET_TAG = "TAG_ACTIVITY_PRIZE_SET";

    /**
     * 微信支付成功
     */
    public final static String PAY_WX_SUCCESS_TAG = "TAG_PAY_WX_SUCCESS";

    /**
     * 设置首页底部导航数字显示
     */
    public final static String SET_HOME_TAB_NUMBER_TAG = "TAG_SET_HOME_TAB_NUMBER";

    /**
     * 刷新优惠券列表
     */
    public final static String REFRESH_COUPON_LIST_TAG = "REFRESH_COUPON_LIST";

    /**
     * 设置首页推广员申请审核完成数字显示
     */
    public final static String SET_HOME_TAB_DEDUCE_NUMBER_TAG = "TAG_SET_HOME_TAB_DEDUCE_NUMBER";


    /**
     * 轻微行业登录（绑定手机号）
     */
    public final static String BIND_PHONE_SUCCESS_TAG = "TAG_BIND_PHONE_SUCCESS";

    /**
     * 轻微行业登录（付款）
     */
    public final static String REG_PAY_SUCCESS_TAG = "TAG_REG_PAY_SUCCESS";


    /**
     * 扫码之后的结果
     */
    public final static String SCAN_RESULT_SUCCESS_TAG = "TAG_SCAN_RESULT_SUCCESS";

    /**
     * 积分设置
     */
    public final static String INTEGRAL_SETTING_TAG = "TAG_INTEGRAL_SETTING";

    /**
     * 完善资料，刷新地址列表
     */
    public final static String REFRESH_ADDR_TAG = "TAG_REFRESH_ADDR";


    /**
     * 选择分类标签
     */
    public final static String CATE_SELECT_TAG = "TAG_CATE_SELECT";


    /**
     * 完善资料，刷新纳税人资质列表
     */
    public final static String REFRESH_INVOICE_TAG = "TAG_REFRESH_INVOICE";

    /**
     * 完善资料，选择配送方式
     */
    public final static String SELECT_DELIVERY_TAG = "TAG_SELECT_DELIVERY";

    /**
     * 完善资料，选择服务/营业时间
     */
    public final static String SELECT_SER_TIME_TAG = "TAG_SELECT_SER_TIME";


    /**
     * 完善资料，选择运费模板
     */
    public final static String SELECT_FREIGHT_TAG = "TAG_SELECT_FREIGHT";

    /**
     * 更新起始页
     */
    public final static String MAIN_INDEX_TAG = "TAG_MAIN_INDEX";

    /**
     * 设置分类
     */
    public final static String CATE_SET_TAG = "TAG_CATE_SET";


    /**
     * 删除规格
     */
    public final static String DELETE_SPEC_TAG = "TAG_DELETE_SPEC";


    /**
     * 商品列表规格选择完成
     */
    public final static String SPEC_SKU_SET_TAG = "TAG_SPEC_SKU_SET";


    /**
     * 修改密码
     */
    public final static String MODIFY_PASS_TAG = "TAG_MODIFY_PASS";

    /**
     * 设置商家参数
     */
    public final static String MER_PARAM_SET_TAG = "TAG_MER_PARAM_SET";


    /**
     * 添加附加项标签
     */
    public final static String SER_ADD_HOTEL_ITEM_LABEL_TAG = "TAG_SER_ADD_HOTEL_ITEM_LABEL";


    /**
     * 商品列表规格选择完成
     */
    public final static String SKU_SET_TAG = "TAG_SKU_SET";


    /**
     * 删除附加项标签
     */
    public final static String SER_DEL_HOTEL_ITEM_LABEL_TAG = "TAG_SER_DEL_HOTEL_ITEM_LABEL";


    /**
     * 设置规格
     */
    public final static String SPEC_SET_TAG = "TAG_SPEC_SET";


    /**
     * 服务设置，房间数量
     */
    public final static String SER_REFRESH_ROOMNUM_TAG = "TAG_SER_REFRESH_ROOMNUM";


    /**
     * 添加规格
     */
    public final static String SPEC_ADD_TAG = "TAG_SPEC_ADD";


    /**
     * 设置服务标签信息
     */
    public final static String SER_REFRESH_PRODUCT_TAG = "TAG_SER_REFRESH_PRODUCT";


    /**
     * 设置商家配置成功
     */
    public final static String MER_SET_TAG = "TAG_MER_SET";


    /**
     * 服务设置，刷新员工
     */
    public final static String SER_REFRESH_SUB_USER_TAG = "TAG_SER_REFRESH_SUB_USER";


    /**
     * 设置标签信息
     */
    public final static String MER_TAGS_TAG = "TAG_MER_TAGS";


    /**
     * 服务设置，房间类型
     */
    public final static String SER_REFRESH_ROOMTYPE_COUNT_TAG = "TAG_SER_REFRESH_ROOMTYPE_COUNT";


    /**
     * 商品详情，标签
     */
    public final static String GOODS_TAGS_TAG = "TAG_GOODS_TAGS";


    /**
     * 刷新酒店房型数据
     */
    public final static String SER_EDIT_ROOM_TYPE_REFRESH_TAG = "TAG_SER_EDIT_ROOM_TYPE_REFRESH";


    /**
     * 设置完成，刷新列表
     */
    public final static String MER_PARAM_TAG = "TAG_MER_PARAM";


    /**
     * 零售首页菜单设置
     */
    public final static String RETAIL_HOME_MENU_REFRESH_TAG = "TAG_RETAIL_HOME_MENU_REFRESH";

    /**
     * 积分管理--兑换设置完成
     */
    public final static String INTEGRAL_REFRESH_TAG = "TAG_INTEGRAL_REFRESH";


    /**
     * 完善资料，选择营业执照行业
     */
    public final static String SELECT_TRADE_TAG = "TAG_SELECT_TRADE";

    /**
     * 商品列表刷新
     */
    public final static String REFRESH_GOODS_TAG = "TAG_REFRESH_GOODS";

    /**
     * 行业设置完成
     */
    public final static String REFRESH_TRADE_TAG = "TAG_REFRESH_TRADE";

    /**
     * The value of REFRESH_MEMBER_GOODS_NOID_TAG begins with this value, so only an exact
     * comparison separates the two refreshes.
     */
    public final static String REFRESH_MEMBER_GOODS_TAG = "TAG_REFRESH_MEMBER_GOODS";
    /**
     * Paired with REFRESH_PROMO_GOODS_NOID_TAG in the same way: that value extends this one with
     * _NOID, so matching on the start of a tag would accept both.
     */
    public final static String REFRESH_PROMO_GOODS_TAG = "TAG_REFRESH_PROMO_GOODS";
    /**
     * Differs from REFRESH_MEMBER_GOODS_TAG only by the trailing _NOID, and that suffix is the
     * whole difference a receiver has to test for.
     */
    public final static String REFRESH_MEMBER_GOODS_NOID_TAG = "TAG_REFRESH_MEMBER_GOODS_NOID";
    /**
     * Like the member pair above, this value and REFRESH_PROMO_GOODS_TAG share all their text up
     * to the _NOID suffix.
     */
    public final static String REFRESH_PROMO_GOODS_NOID_TAG = "TAG_REFRESH_PROMO_GOODS_NOID";
    /**
     * Follows the TAG_ plus name rule, and no other value shares any text with it past
     * TAG_REFRESH_.
     */
    public final static String REFRESH_LITTLE_INDUSTRY_TAG = "TAG_REFRESH_LITTLE_INDUSTRY";

    /**
     * 会员等级刷新
     */
    public final static String SET_MEMBER_LEVEL_TAG = "TAG_SET_MEMBER_LEVEL";
    /**
     * 完善资料选择分类
     */
    public final static String PERFECT_CATE_SELECT_TAG = "TAG_PERFECT_CATE_SELECT";

    /**
     * 完善分销设置
     */
    public final static String MER_DISTRIBUTION_TAG = "TAG_MER_DISTRIBUTION";

    /**
     * 完善分销推广设置
     */
    public final static String MER_PROMOTION_TAG = "TAG_MER_PROMOTION";
    /**
     * 删除分销推广设置
     */
    public final static String REMOVE_PROMOTION_TAG = "TAG_REMOVE_PROMOTION";

}
