package com.mellaro.merchant.android.retail.bean.dist

/**
 * @Dest 专属分享
 */
class DistShare {
    /**
     * Setters are private, so these strings are filled only by deserialization.
     */
    var headimgurl: String? = null // 头像
        private set
    var commodityName: String? = null // 商品名字
        private set
    var userName: String? = null  // 用户名字
        private set
    var originalPrice: String? = null  // 原价
        private set
    var personnel: String? = null  // 购买人数
        private set
    var httpAddress: String? = null // 分享地址 （url)
        private set
}
