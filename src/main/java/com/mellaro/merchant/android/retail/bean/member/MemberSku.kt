/*
 * Plain bean for one member SKU; only skuId, commoditySkuLevelList and isDelect lack the
 * GsonExclude mark, while the remaining fields carry product, price and stock data.
 */
package com.mellaro.merchant.android.retail.bean.member

import com.elmetec.live.common.json.gson.GsonExclude

//会员sku表
class MemberSku {
    var skuId: Long = 0
    /**
     * Null by default rather than an empty list, so readers must null-check it.
     */
    var commoditySkuLevelList: List<MemberSkuPrice>? = null
    var isDelect = 0

    @GsonExclude
    var commodityId: Long? = null

    @GsonExclude
    var position: Int = 0

    @GsonExclude
    var marchantId: Long?=null

    @GsonExclude
    var price: Double = 0.00

    @GsonExclude
    var originalPrice: Double = 0.0

    @GsonExclude
    var livePrice: Double = 0.0

    @GsonExclude
    var servantsPrice: Double =0.0

    @GsonExclude
    var commission: Double =0.0

    @GsonExclude
    var levelId: Long =0

    @GsonExclude
    var weight: Int =0

    @GsonExclude
    var stock: Int =0

    /**
     * An Int flag rather than a Boolean, defaulting to 0.
     */
    @GsonExclude
    var isMaster: Int =0

    @GsonExclude
    var itemText: String? =null

    @GsonExclude
    var imageUrl: String? =null
}
