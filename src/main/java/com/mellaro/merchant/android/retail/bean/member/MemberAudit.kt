/*
 * Member application awaiting review, told apart by id.
 */
package com.mellaro.merchant.android.retail.bean.member

//会员申请
class MemberAudit {
    var id: Long = 0
    var nickName: String? = null
    var headImgUrl: String? = null
    var phone: String? = null
    var addressDetail: String? = null
}
