/*
 * Holds a merchant's distribution summary as nullable text amounts plus one integer product count.
 * Three fields carry Gson @SerializedName alternates, so reading accepts either key for each while
 * writing uses the first name. From outside, only invitationCode, distribuNumber and the five
 * commission and payment fields can be set; the rest are read only.
 */
package com.mellaro.merchant.android.retail.bean.dist

import com.google.gson.annotations.SerializedName

/**
 * 商户分销信息
 */
class DistData {
    var password: String? = null
        private set

    /** 邀请码 */
    var invitationCode: String? = null

    /** 会员余额 */
    var money: String? = null
        private set

    /** 累积配费 */
    var servantsMoney: String? = null
        private set

    /** 分销产品数量 */
    var distribuNumber: Int = 0

    /** 平台服务费 */
    var serviceCharge: String? = null
        private set

    /** 分销人数已入账 */
    @SerializedName(value = "alreadyWithdrawal", alternate = ["yetPersonnel"])
    var alreadyWithdrawal: String? = null
        private set

    /** 分销人数可入账 */
    @SerializedName(value = "noWithdrawal", alternate = ["mayPersonnel"])
    var noWithdrawal: String? = null
        private set

    /** 分销人数已入账金额 */
    @SerializedName(value = "distributionAmount", alternate = ["enterAccount"])
    var distributionAmount: String? = null
        private set

    /** 分销人数可入账金额 */
    @SerializedName("stayAmount")
    var stayAmount: String? = null
        private set

    /** 分销订单已入账金额 */
    var orderDistributionAmount: String? = null
        private set

    /** 分销订单可入账金额 */
    var orderNoWithdrawal: String? = null
        private set

    /** 分销订单已入账金额 */
    var orderStayAmount: String? = null
        private set

    /** 预计佣金 */
    var estimateCommission: String? = null

    /** 可入账佣金 */
    var withdrawCommission: String? = null

    /** 共计入账佣金 */
    var sumPayment: String? = null

    /** 预计入账支出*/
    var estimatePayment: String? = null

    /** 可入账支出*/
    var withdrawPayment: String? = null

}
