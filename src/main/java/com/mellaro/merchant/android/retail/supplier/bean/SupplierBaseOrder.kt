/*
 * Holds the integer codes for supplier orders (payment way, order state, refund state, order type
 * and activity state) and maps them to the Chinese labels shown to users. Each getter starts from
 * a default text and overwrites it only for the codes its when lists, so any other code returns
 * that default. The codes overlap across groups, and ORDER_STATE_TO_ALL equals ORDER_STATE_TO_PAY,
 * so a value only has meaning together with the getter it is passed to.
 */
package com.mellaro.merchant.android.retail.supplier.bean

object SupplierBaseOrder {

    // 全部
    const val ORDER_STATE_TO_ALL = 0

    // 支付方式
    const val ORDER_PAY_WAY_ALIPY = 1
    const val ORDER_PAY_WAY_WECHAT = 2
    const val ORDER_PAY_WAY_DELI = 3

    // 订单状态
    const val ORDER_STATE_TO_PAY = 0
    const val ORDER_STATE_TO_SEND = 1
    const val ORDER_STATE_TO_RECEIVE = 2

    const val ORDER_STATE_CANCELED = 3
    const val ORDER_STATE_COMPLETED = 4// 交易完成
    const val ORDER_STATE_REFUND = 5//退款状态
    const val ORDER_STATE_OUT_ALL = 6
    const val ORDER_STATE_TO_TAKE = 7// 待接单

    const val ORDER_STATE_REJECTED = 8// 已拒绝

    const val ORDER_REFUND_STATE_NONE = 0 // 未申请

    const val ORDER_REFUND_STATE_APPLY = 1
    const val ORDER_REFUND_STATE_AGREED = 2
    const val ORDER_REFUND_STATE_REFUSE = 3

    const val ORDER_REFUND_STATE_RECEIVE = 4
    const val ORDER_REFUND_STATE_COMPLETED = 5

    // 订单类型
    const val ORDER_TYPE_EXPRESS = 1//物流订单
    const val ORDER_TYPE_CITY = 2//同城订单
    const val ORDER_TYPE_PICK = 3//自提订单
    const val ORDER_TYPE_RESER = 4//预定订单
    const val ORDER_TYPE_REPAST = 5//堂食订单
    const val ORDER_TYPE_RETAIL = 6//到店零售
    const val ORDER_TYPE_SERVICE = 7//服务

    // 正常活动状态
    const val ACTIVE_DEFAULT_STATE = 0
    // 活动未开始
    const val ACTIVE_NOT_START_STATE = 1
    // 活动进行中
    const val ACTIVE_UNDERWAY_STATE = 2
    // 活动已结束
    const val ACTIVE_FINISH_STATE = 3

    /**
     * Any code other than ORDER_PAY_WAY_ALIPY or ORDER_PAY_WAY_DELI returns the WeChat label, and
     * that includes ORDER_PAY_WAY_WECHAT and unknown values.
     */
    fun getPaymentWayStr(type: Int)  : String {
        var text  = "微信"
        when (type) {
            ORDER_PAY_WAY_ALIPY -> text  = "支付宝"
            ORDER_PAY_WAY_DELI -> text  = "货到付款"
        }
        return text
    }

    /**
     * Only the express, same-city and pick-up types have labels here. The other four ORDER_TYPE_
     * codes and any unknown value give an empty string.
     */
    fun getOrderTypeStr(type: Int)  : String {
        var text  = ""
        when (type) {
            ORDER_TYPE_EXPRESS -> text  = "物流订单"
            ORDER_TYPE_CITY -> text  = "同城订单"
            ORDER_TYPE_PICK -> text  = "自提订单"
        }
        return text
    }

    /**
     * shippingMode ORDER_TYPE_EXPRESS gives the shipping wording and ORDER_TYPE_PICK gives "待使用".
     * Any other value gives the delivery wording. States not listed here give an empty string.
     */
    fun getOrderStateStr(orderState: Int, shippingMode: Int = ORDER_TYPE_EXPRESS)  : String {
        var text  = ""
        when (orderState) {
            ORDER_STATE_TO_PAY -> text  = "待付款"
            ORDER_STATE_TO_SEND -> {
                text  = when(shippingMode) {
                    ORDER_TYPE_EXPRESS -> {
                        "待发货"
                    }
                    ORDER_TYPE_PICK -> "待使用"
                    else -> {
                        "待配送"
                    }
                }

            }
            ORDER_STATE_TO_RECEIVE -> {
                text  = when(shippingMode) {
                    ORDER_TYPE_EXPRESS -> {
                        "待收货"
                    }
                    ORDER_TYPE_PICK -> "待使用"
                    else -> {
                        "配送中"
                    }
                }

            }
            ORDER_STATE_COMPLETED -> text  = "已完成"
            ORDER_STATE_CANCELED -> text  = "已取消"
            // Refund orders get an empty label, the same result as ORDER_STATE_OUT_ALL (6), which
            // has no branch.
            ORDER_STATE_REFUND ->   text  = ""
            ORDER_STATE_TO_TAKE ->   text  = "待接单"
            ORDER_STATE_REJECTED ->   text  = "已拒绝"
        }
        return text
    }

    /**
     * Only state 0 and completed have labels here. States 1 to 3 and all others give an empty
     * string.
     */
    fun getSelfOrderStateStr(orderState: Int)  : String {
        var text  = ""
        when (orderState) {
            ORDER_STATE_TO_PAY -> text  = "待使用"
            ORDER_STATE_COMPLETED -> text  = "已完成"
        }
        return text
    }

    /**
     * Returns null for ORDER_REFUND_STATE_NONE and for any unknown code, so callers must handle a
     * missing label.
     */
    fun getRefundStateStr(orderState: Int): String? {
        var text  : String?= null
        when (orderState) {
            ORDER_REFUND_STATE_APPLY -> text  = "申请中"
            ORDER_REFUND_STATE_AGREED -> text  = "已同意"
            ORDER_REFUND_STATE_REFUSE -> text  = "已拒绝"

            ORDER_REFUND_STATE_RECEIVE -> text  = "待收货"
            ORDER_REFUND_STATE_COMPLETED -> text  = "已完成"
        }
        return text
    }

    // 拼团状态
    fun getJoinStatusStr(status: Int): String {
        // Any status other than 1 or 2 is shown as failed, and that includes 0 and negative
        // values.
        var text = "拼团失败"
        when (status) {
            1 -> text = "拼团中"
            2 -> text = "拼团完成"
        }
        return text
    }
}
