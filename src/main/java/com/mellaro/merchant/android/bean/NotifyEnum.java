/*
 * Maps each notification kind, identified by a target type and an action from NotifyConfig, to a
 * title and a content template whose %s slots are filled by the caller. Both static lookups scan
 * values() in declaration order and return the first constant whose pair matches, or an empty
 * string when none does. Every pair in the shown constants is unique, so declaration order only
 * matters if a duplicate pair is added.
 */
package com.mellaro.merchant.android.bean;

/**
 * 消息描述枚举
 */
public enum NotifyEnum {
    DYNAMIC_COMMENT(NotifyConfig.TargetType.dynamic, NotifyConfig.Action.comment
            , "动态通知", "%s 评论了你的动态 %s"),
    DYNAMIC_PRAISE(NotifyConfig.TargetType.dynamic, NotifyConfig.Action.praise
            , "动态通知", "%s 点赞了你的动态 %s"),
    ORDER_BUY(NotifyConfig.TargetType.order, NotifyConfig.Action.buy
            , "下单通知", "%s 在你的店铺下单了,订单号 %s"),
    /**
     * Has the same title and template as ORDER_BUY; only the action key buyReserve differs.
     */
    ORDER_BUY_RESERVE(NotifyConfig.TargetType.order, NotifyConfig.Action.buyReserve
            , "下单通知", "%s 在你的店铺下单了,订单号 %s"),
    ORDER_REFUND(NotifyConfig.TargetType.order, NotifyConfig.Action.refund
            , "售后通知", "%s 在订单 %s 中发起了退款申请"),
    ORDER_SHIPMENTS(NotifyConfig.TargetType.order, NotifyConfig.Action.shipments
            , "发货通知", "%s 提醒您尽快发货,订单号 %s"),
    /**
     * This template has one %s while most others have two. Filled with String.format, extra
     * arguments are ignored, but a missing argument throws MissingFormatArgumentException.
     */
    ORDER_SETTLE(NotifyConfig.TargetType.order, NotifyConfig.Action.settle
            , "结算通知", "您的订单号 %s 货款已入账"),
    ORDER_DEPOSIT_REFUND(NotifyConfig.TargetType.order, NotifyConfig.Action.wyj
            , "退款违约金到账通知", " %s 用户在订单 %s 发起的退款违约金已入账"),
    /**
     * No placeholder, so the text is used as is.
     */
    MODIFY_PASS(NotifyConfig.TargetType.modify, NotifyConfig.Action.pass
            , "商家信息审核通知", "您的商家信息修改申请审核已通过"),
    MODIFY_REJECT(NotifyConfig.TargetType.modify, NotifyConfig.Action.reject
            , "商家信息审核通知", "您的商家信息修改申请审核未通过,未通过原因【%s】"),
    SALE_COMMON_POOL_PASS(NotifyConfig.TargetType.saleCommonPool, NotifyConfig.Action.pass
            , "审核通知", "您的加入分销公共池申请审核已通过"),
    SALE_COMMON_POOL_REJECT(NotifyConfig.TargetType.saleCommonPool, NotifyConfig.Action.reject
            , "审核通知", "您的加入分销公共池申请审核未通过,未通过原因【%s】"),
    /**
     * Withdraw only has a pass entry, so a withdraw reject lookup returns the empty string.
     */
    WITHDRAW_PASS(NotifyConfig.TargetType.withdraw, NotifyConfig.Action.pass
            , "提现审核通知", "您的提现申请审核已通过，预计一个工作日内到账"),
    SHOP_CONCERN(NotifyConfig.TargetType.shop, NotifyConfig.Action.concern
            , "关注通知", "%s 关注了你的店铺"),
    SALE_SETTLE(NotifyConfig.TargetType.sale, NotifyConfig.Action.settle
            , "佣金结算通知", "您有一笔佣金已结算,订单号 %s");
    private String targetType;
    private String action;
    private String template;
    private String title;

    /**
     * title comes before template in the parameter list, so the entries above pass the title third
     * and the template fourth.
     */
    NotifyEnum(String targetType, String action, String title, String template) {
        this.targetType = targetType;
        this.action = action;
        this.template = template;
        this.title = title;
    }

    /**
     * Compares with value.targetType.equals(targetType), and every constant has non-null keys, so
     * a null argument finds no match and returns "" instead of throwing. For example ("order",
     * "refund") returns "%s 在订单 %s 中发起了退款申请", while ("withdraw", "reject") returns "".
     */
    public static String getContentTemplate(String targetType, String action) {
        for (NotifyEnum value : NotifyEnum.values()) {
            if (value.targetType.equals(targetType) && value.action.equals(action)) {
                return value.template;
            }
        }
        return "";
    }

    /**
     * Uses the same matching as getContentTemplate but returns the title, for example ("shop",
     * "concern") gives 关注通知.
     */
    public static String getTitle(String targetType, String action) {
        for (NotifyEnum value : NotifyEnum.values()) {
            if (value.targetType.equals(targetType) && value.action.equals(action)) {
                return value.title;
            }
        }
        return "";
    }
}
