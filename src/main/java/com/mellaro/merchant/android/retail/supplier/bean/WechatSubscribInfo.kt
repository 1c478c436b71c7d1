/*
 * WeChat profile record whose mchidApplyInfo starts as an empty SupplierAccount.MerchantApplyInfo,
 * so the application state can be read even when the server sends none.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.mellaro.merchant.android.bean.SupplierAccount

/**
 * The supplier's WeChat information (wechat/info), with the state of its merchant application.
 */
class WechatSubscribInfo {
    var headImgUrl: String? = null
    var nickName: String? = null
    var openId: String? = null
    var unionId: String? = null
    var mchidApplyInfo: SupplierAccount.MerchantApplyInfo = SupplierAccount.MerchantApplyInfo()
}
