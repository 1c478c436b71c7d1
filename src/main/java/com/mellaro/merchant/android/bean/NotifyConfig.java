/*
 * Holds string constants for notifications. The top-level codes name notification categories.
 * TargetType and Action hold the exact key strings that NotifyEnum compares with equals, case
 * included, to pick a title and template.
 */
package com.mellaro.merchant.android.bean;

public class NotifyConfig {
    /**
     * 系统公告
     */
    public static final String SYSTEM_ANNOUNCE = "1";
    /**
     * Has the same value "1" as SYSTEM_ANNOUNCE, so a category code of "1" matches both constants.
     */
    public static final String SJ_REMIND = "1";
    /**
     * 分销提醒
     */
    public static final String FX_REMIND = "2";
    /**
     * 提醒
     */
    public static final String REMIND = "3";

    /**
     * 使用说明
     */
    public static final String INSTRUCTIONS = "6";
    public static final String MARCHANT_ANNOUNCE = "5";

    /**
     * Each value must match the incoming target type exactly; for example "Order" would not match
     * order.
     */
    public static class TargetType {
        public static final String dynamic = "dynamic";
        public static final String order = "order";
        public static final String modify = "modify";
        public static final String saleCommonPool = "saleCommonPool";
        public static final String withdraw = "withdraw";
        public static final String shop = "shop";
        public static final String sale = "sale";
        public static final String register = "register";
    }

    /**
     * pass and reject are combined with modify and saleCommonPool, pass also with withdraw, and
     * settle with both order and sale.
     */
    public static class Action {
        public static final String comment = "comment";
        public static final String praise = "praise";
        public static final String buy = "buy";
        public static final String buyReserve = "buyReserve";
        public static final String refund = "refund";
        public static final String settle = "settle";
        public static final String pass = "pass";
        public static final String reject = "reject";
        public static final String shipments = "shipments";
        public static final String concern = "concern";
        /**
         * Combined only with the order target, in NotifyEnum.ORDER_DEPOSIT_REFUND.
         */
        public static final String wyj = "wyj";
    }
}
