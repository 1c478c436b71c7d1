/*
 * Group-buy refund request with the buyer, return shipping details, amount, reason, status and the
 * refunded item.
 */
package com.mellaro.merchant.android.retail.bean.groupbuy

import com.mellaro.merchant.android.retail.bean.seckill.ActiveOrderGoods

//拼团退款
class GroupBuyRefund {
    var orderNumber: String? = null
    /**
     * refundNo and orderItem are non-null with empty defaults, so readers need no null checks on
     * them.
     */
    var refundNo: String = ""
    var contactWay: String? = null
    var createTime: String? = null
    var nickName: String? = null
    var phoneNumber: String? = null
    var expressCompany: String? = null
    var expressNumber: String? = null
    var refundMoney: String? = null
    var refundReason: String? = null
    var refundStatus: Int = 0
    var orderItem: ActiveOrderGoods = ActiveOrderGoods()
}
