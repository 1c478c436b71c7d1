/*
 * The answer to a code verification: verifyType inside verifyCodeInfo tells the kind of code, and
 * extend carries a template tag; either part may be null.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

//核销结果
class VerifyResult {
    var verifyCodeInfo: VerifyCodeInfo? = null
    var extend: Extend? = null

    class VerifyCodeInfo {
        var verifyType: Int = 0 //1 自提订单 2 积分兑换 3 活动订单
    }

    class Extend {
        var templateTag: String? = null
    }
}
