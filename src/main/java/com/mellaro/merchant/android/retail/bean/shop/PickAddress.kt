/*
 * A pick-up point; Serializable so it can be passed whole in an Intent extra.
 */
package com.mellaro.merchant.android.retail.bean.shop

import java.io.Serializable

//自提点
class PickAddress : Serializable {
    var id: Long? = null
    var shopName: String? = null
    var contact: String? = null
    var contactWay: String? = null
    var address: String? = null
}
