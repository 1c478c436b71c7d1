/*
 * Holds one product's full detail: category, name and description, SKU list, picture lists, status
 * flags, freight template and media. Every field is public and mutable with a default, so an
 * instance can be filled in one field at a time. The SKU list starts empty, while both picture
 * lists start null.
 */
package com.mellaro.merchant.android.retail.bean.goods

import com.google.gson.annotations.SerializedName
import com.elmetec.live.common.json.gson.GsonExclude
import com.mellaro.merchant.android.bean.BaseBean
import com.mellaro.merchant.android.retail.bean.picture.Picture

/**
 * @Dest 商品详情
 */
class GoodsInfo : BaseBean() {
    /**
     * Gson fills this from either the commodityId or the id key, so both payload shapes land in
     * one field.
     */
    @SerializedName(value = "commodityId", alternate = ["id"])
    var commodityId: Long? = null

    /**
     * 分类
     */
    var classify: GoodsCategory? = null


    /**
     * 商品名称
     */
    var commodityName: String? = null

    /**
     * 商品描述
     */
    var description: String? = null

    /**
     * 是否上架
     */
    var isShelves = 1


    var imageUuid: String? = null

    var descripUuid: String? = null

    /**
     * 商品规格
     */
    var commodityTempSkus: List<GoodsSku> = arrayListOf()

    /**
     * 轮播图
     */
    @GsonExclude
    var backdropList: List<Picture>? = null

    /**
     * 详情
     */
    @GsonExclude
    var detailsList: List<Picture>? = null

    /**
     * 是否分销
     */
    var isDistribution = 0

    /**
     * 是否热卖
     */
    var isHot = 0

    /**
     * 是否促销
     */
    var isPromotion = 0

    /**
     * 运费模板Id
     */
    var freightId = 0L

    /**
     * 优惠
     */
    var preferences: String? = null

    /**
     * 推荐
     */
    var recommend = 0

    /**
     * 封面
     */
    var thumbnail: String? = null
    var videoUrl: String? = null
    var videoCover: String? = null

    var labels: String? = null // 商品标签
    /**
     * Starts as an empty mutable list, so entries can be added without a null check.
     */
    var dictData: MutableList<String> = arrayListOf()
    var commodityClassifyId: Long = 0 // 商品分类ID
    var orderTemplate = "1"// 订单模板
    var freightTemplateName: String? = null // 运费模板名字
}
