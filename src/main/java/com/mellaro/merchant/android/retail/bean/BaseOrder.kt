/*
 * Maps integer codes for order type, order state, refund state, payment way and group-buy status
 * to display text and colours. Each function branches with when and has a fallback, so an unknown
 * code gives an empty string, null, a default colour or a default label instead of failing. The
 * order-state text also depends on the shipping mode.
 */
package com.mellaro.merchant.android.retail.bean

import android.content.Context
import androidx.core.content.ContextCompat
import com.mellaro.merchant.android.retail.R

object BaseOrder: MutiType() {

    const val ACTIVE_DEFAULT_STATE = 0// 默认状态
    const val ACTIVE_NOT_START_STATE = 1// 未开始状态
    const val ACTIVE_UNDERWAY_STATE = 2// 进行中状态
    const val ACTIVE_FINISH_STATE = 3// 已完成状态

    const val ORDER_TYPE_EXPRESS = 1// 物流订单
    const val ORDER_TYPE_CITY = 2// 同城订单
    const val ORDER_TYPE_PICK = 3// 自提订单
    const val ORDER_TYPE_RESER = 4// 预定订单
    const val ORDER_TYPE_REPAST = 5// 订餐订单
    const val ORDER_TYPE_RETAIL = 6// 零售订单
    const val ORDER_TYPE_SERVICE = 7// 服务订单

    /**
     * Only the city, pick and express codes produce text; codes 4 to 7 and any unknown code give
     * an empty string.
     */
    fun getOrderTypeStr(orderType: Int): String {
        return when(orderType) {
            ORDER_TYPE_CITY -> "同城订单"
            ORDER_TYPE_PICK -> "预定订单"
            ORDER_TYPE_EXPRESS -> "物流订单"
            else -> ""
        }
    }

    const val ORDER_STATE_TO_ALL = 0// 全部状态
    /**
     * Shares the value 0 with ORDER_STATE_TO_ALL, so in every function below a state of 0 takes
     * the ORDER_STATE_TO_PAY branch.
     */
    const val ORDER_STATE_TO_PAY = 0// 待付款状态
    const val ORDER_STATE_TO_SEND = 1// 待发货状态
    const val ORDER_STATE_TO_RECEIVE = 2// 待收货状态
    const val ORDER_STATE_TO_TAKE = 7// 待接单状态
    const val ORDER_STATE_CANCELED = 3// 已取消状态
    const val ORDER_STATE_COMPLETED = 4// 已完成状态
    const val ORDER_STATE_REFUND = 5// 已退款状态
    const val ORDER_STATE_OUT_ALL = 6// 全部超时
    const val ORDER_STATE_REJECTED = 8// 已拒绝

    const val ORDER_REFUND_STATE_NONE = 0//> 未提交退款
    const val ORDER_REFUND_STATE_APPLY = 1//> 退款申请中
    const val ORDER_REFUND_STATE_AGREED = 2//> 同意退款
    const val ORDER_REFUND_STATE_REFUSE = 3//> 拒绝退款
    const val ORDER_REFUND_STATE_RECEIVE = 4//> 待收货
    const val ORDER_REFUND_STATE_COMPLETED = 5//> 商家已完成退款

    const val ORDER_PAY_WAY_ALIPY =1 //支付宝
    const val ORDER_PAY_WAY_WECHAT =2 //微信
    const val ORDER_PAY_WAY_DELI =3 //货到付款


    /**
     * Unlisted states, such as 5 or 7, fall back to the primary text colour, the same colour as
     * state 2.
     */
    fun getOrderStateColor(context: Context, orderState: Int): Int {
        return when (orderState) {
            ORDER_STATE_TO_PAY -> ContextCompat.getColor(context, R.color._2456a5)
            ORDER_STATE_TO_SEND -> ContextCompat.getColor(context, R.color._ec1919)
            ORDER_STATE_TO_RECEIVE -> ContextCompat.getColor(context, R.color.color_text_primary)
            ORDER_STATE_CANCELED -> ContextCompat.getColor(context, R.color._e7a124)
            ORDER_STATE_COMPLETED -> ContextCompat.getColor(context, R.color._666666)
            else -> ContextCompat.getColor(context,R.color.color_text_primary)
        }
    }

    /**
     * The shipping mode is compared against the order-type codes and defaults to express. For
     * example, state 1 with mode 3 gives 待使用, and with mode 2 it gives 待配送. States 5 and 6 match
     * no branch, so they return the initial empty string.
     */
    fun getOrderStateStr(orderState: Int, shippingMode: Int = 1): String {
        var state = ""
        when(orderState){
            ORDER_STATE_TO_PAY -> state = "待付款"
            ORDER_STATE_TO_SEND -> {
                state = when(shippingMode) {
                    ORDER_TYPE_EXPRESS -> "待发货"
                    ORDER_TYPE_PICK -> "待使用"
                    else -> "待配送"
                }
            }
            ORDER_STATE_TO_TAKE -> state = "待接单"
            ORDER_STATE_TO_RECEIVE -> {
                state = when(shippingMode) {
                    ORDER_TYPE_EXPRESS -> "待收货"
                    ORDER_TYPE_PICK -> "待使用"
                    else -> "配送中"
                }
            }
            ORDER_STATE_COMPLETED -> state = "已完成"
            ORDER_STATE_CANCELED -> state = "已取消"
            ORDER_STATE_REJECTED -> state = "已拒绝"
        }
        return state
    }

    /**
     * Only states 0 and 4 have wording here, and 0 reads as 待使用 rather than 待付款.
     */
    fun getSelfOrderStateStr(orderState: Int): String {
        return when (orderState) {
            ORDER_STATE_TO_PAY -> "待使用"
            ORDER_STATE_COMPLETED -> "已完成"
            else -> ""
        }
    }

    /**
     * Returns null both for ORDER_REFUND_STATE_NONE and for unknown codes, so callers can't tell
     * them apart.
     */
    fun getRefundStateStr(refundState: Int): String? {
        return when (refundState) {
            ORDER_REFUND_STATE_APPLY -> "申请中"
            ORDER_REFUND_STATE_AGREED -> "已同意"
            ORDER_REFUND_STATE_REFUSE -> "已拒绝"
            ORDER_REFUND_STATE_RECEIVE -> "待收货"
            ORDER_REFUND_STATE_COMPLETED -> "已完成"
            else -> null
        }
    }

    /**
     * Any code other than 1 or 3, including 0, is labelled as WeChat.
     */
    fun getPaymentWayStr(paymentWay: Int): String {
        return when (paymentWay) {
            ORDER_PAY_WAY_ALIPY -> "支付宝"
            ORDER_PAY_WAY_DELI -> "货到付款"
            else -> "微信"
        }
    }

    /**
     * Plain numbers are used here: 1 and 2 mean in progress and complete, and every other value,
     * including 0, reads as failed.
     */
    fun getJoinStatusStr(joinStatus: Int): String {
        return when (joinStatus) {
            1 -> "拼团中"
            2 -> "拼团完成"
            else -> "拼团失败"
        }
    }
}
