package com.mellaro.merchant.android.retail.bean.member

//会员活动商品
class MemberActSkuData {
    var commodityName: String? = null
    var activityStartTime: String? = null
    var activityEndTime: String? = null
    var activityTimeScope: Int = 0 //1 长期
}
