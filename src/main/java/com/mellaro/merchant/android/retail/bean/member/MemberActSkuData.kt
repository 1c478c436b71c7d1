/*
 * Paged MemberSku rows of one member-activity product, inherited from PageBeanObj, plus that
 * product's name and activity time window.
 */
package com.mellaro.merchant.android.retail.bean.member

import com.mellaro.merchant.android.bean.PageBeanObj

//会员活动商品; its SKUs arrive under "skuList", the same key the save sends
class MemberActSkuData : PageBeanObj<MemberSku>() {
    var commodityName: String? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null
    var activityTimeScope: Int = 0 //1 长期
}
