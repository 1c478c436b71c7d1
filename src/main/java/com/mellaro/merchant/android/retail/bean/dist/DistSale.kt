/*
 * Describes one distribution order: number, product, specs, prices, image, fee, entry state and
 * order time. All setters are private. stateStr turns the state into a label.
 */
package com.mellaro.merchant.android.retail.bean.dist

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * 分销订单
 */
class DistSale {
    /** 订单编号 */
    var orderNumber: String? = null
        private set

    /** 商品名称 */
    var commodityName: String? = null
        private set

    /** 商品默认规格 */
    var itemText: String? = null
        private set

    /** 商品实际销售价 */
    var actualMoney: String? = null
        private set

    /** 商品建议零售价 */
    var livePrice: String? = null
        private set

    /** 商品图片 */
    var thumbnail: String? = null
        private set

    /** 商品零售规格 */
    var tempSpecName: String? = null
        private set

    /** 配费*/
    var servantsPrice: String? = null
        private set

    /**  入账状态   0 待入账，1已入账*/
    var state: Int = 0
        private set

    /** 下单时间 */
    var orderTime: Date? = null
        private set

    /**
     * Filled from either addTimeIos or orderTimeIos; serialization writes addTimeIos.
     */
    @SerializedName(value = "addTimeIos", alternate = ["orderTimeIos"])
    var addTimeIos: String? = null
        private set

    val stateStr: String
        get() = when (state) {
            1 -> "已入账"
            else -> "待入账"
        }

}
