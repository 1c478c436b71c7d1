/*
 * Application record that reuses Recommender.UserInfo for the applicant. The two times and
 * rejectReason stay null when the server omits them.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * An application to become a recommender (supplier/user/apply/list).
 */
class RecommenderApply {
    var id: String = ""
    var userInfo: Recommender.UserInfo = Recommender.UserInfo()
    var createTime: String? = null
    var updateTime: String? = null
    var rejectReason: String? = null
}
