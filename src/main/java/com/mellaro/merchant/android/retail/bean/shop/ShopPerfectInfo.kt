/*
 * Onboarding progress: overall status, finished steps as a comma list, and the latest audit
 * result.
 */
package com.mellaro.merchant.android.retail.bean.shop

//进件资料完善情况
class ShopPerfectInfo {
    var status: Int = 0
    var completeInfo: String? = null //已完成的步骤，如 "1,2,3"
    var auditInfo: AuditInfo? = null

    class AuditInfo {
        var status: Int = 0
        var reason: String? = null
    }
}
