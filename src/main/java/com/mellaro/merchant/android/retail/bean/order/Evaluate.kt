/*
 * Order review with score, text, pictures, the merchant's reply and the reviewed product.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.Serializable

//订单评价
class Evaluate : Serializable {
    var id: Long? = null
    var nickName: String? = null
    var headImgUrl: String? = null
    var addTime: String? = null
    var grade: Int = 0 //评分
    var content: String? = null
    var imgs: List<Picture>? = null
    var evaluateState: Int = 0 //0 未回复
    var marchantContent: String? = null //商家回复
    var commodityInfo: CommodityInfo? = null

    /**
     * Serializable too, since serializing an Evaluate needs every non-transient field type to be
     * serializable.
     */
    class CommodityInfo : Serializable {
        var commodityName: String? = null
        var thumbnail: String? = null
        var itemText: String? = null
        /**
         * A nullable Double, so a missing amount reads as null.
         */
        var paymentMoney: Double? = null
    }
}
