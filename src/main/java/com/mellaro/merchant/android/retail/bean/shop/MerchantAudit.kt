package com.mellaro.merchant.android.retail.bean.shop

/**
 * 小程序审核信息: one merchant audit record (status 0 reviewing, 1 passed, 2 rejected, as the
 * merchant info's auditInfo).
 */
class MerchantAudit {
    var status: Int = 0
    var reason: String? = null
    var createTime: String? = null
}
