/*
 * Describes one video entry from a JSON response. Fields such as id, cover, prices, thumbnail,
 * product name and volume come from the server. The local video path and the local merchant and
 * product ids carry the GsonExclude mark.
 */
package com.mellaro.merchant.android.retail.bean

import com.elmetec.live.common.json.gson.GsonExclude
import com.mellaro.merchant.android.bean.BaseBean

/**
 * 视频json返回
 */
class VideoDataInfo : BaseBean() {
    //本地视频 VideoUrl
    @GsonExclude
    var videoUrl: String? = null
        private set
    @GsonExclude
    var marchantId = 0 //本地商家id
        private set
    @GsonExclude
    var commodityId = 0 //本地商品id
        private set
    var id: Long = 0
        private set
    var coverUrl: String? = null
        private set
    var isPromotion: Int? = null
        private set
    var showPrice: String? = null
        private set
    var description: String?= null
        private set

    var showLivePrice: String? = null
        private set
    var thumbnail: String?= null
        private set
    var commodityName: String?= null
        private set

    var volume: Int?= null
        private set
    /**
     * This is the only property here with a public setter, so code outside the class can change it
     * after parsing.
     */
    var sort = 0
}
