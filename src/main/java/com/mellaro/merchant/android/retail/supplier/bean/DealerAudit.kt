/*
 * Only id is non-null, defaulting to an empty string; every other field may be null.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * A dealer application (or a dealer listed by audit status).
 */
class DealerAudit {
    var id: String = ""
    var nickName: String? = null
    var phoneNumber: String? = null
    var createTime: String? = null
    var headerImgUrl: String? = null
}
