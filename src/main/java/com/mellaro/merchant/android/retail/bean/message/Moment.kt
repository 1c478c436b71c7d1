/*
 * User post with author, text, pictures, moderation state, pin flag, like and comment counts, and
 * an optional linked product.
 */
package com.mellaro.merchant.android.retail.bean.message

import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.Serializable
import java.util.Date

//用户动态
class Moment : Serializable {
    var commentId: Long = 0
    var userId: Long = 0
    var isMarchant: Int = 0 //1 商家发布
    var nickname: String? = null
    var headimgurl: String? = null
    var content: String? = null
    /**
     * addTime is a Date here, not a String as in Notice.
     */
    var addTime: Date? = null
    var pictureList: List<Picture>? = null
    var audit: Int = 0 //0 待审核 1 通过 2 不通过
    var stick: Int = 0 //1 置顶
    var praise: Int = 0 //点赞数
    var reply: Int = 0 //评论数
    var commodityInfo: CommodityInfo? = null

    /**
     * Serializable like Moment, since Java serialization needs every non-transient field type to
     * be serializable.
     */
    class CommodityInfo : Serializable {
        var commodityName: String? = null
        var thumbnail: String? = null
        var descriptions: String? = null
        var showPrice: String? = null
    }
}
