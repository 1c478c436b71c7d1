/*
 * Extra freight for one region: first and continued counts kept as String, prices kept as Double.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.elmetec.live.common.util.FormatUtil

/**
 * 按地区额外运费设置（ExpressFreight.areaConf 的元素）
 */
class FreightConf {
    var areaRegionName: String? = null
    var firstNum: String? = null
    var firstPrice = 0.0
    var continueNum: String? = null
    var continuePrice = 0.0

    /**
     * Both price strings are computed on each read with FormatUtil.formatNumber, so nothing is
     * cached and edits to the prices show at once.
     */
    val firstPriceStr: String
        get() = FormatUtil.formatNumber(firstPrice)

    val continuePriceStr: String
        get() = FormatUtil.formatNumber(continuePrice)
}
