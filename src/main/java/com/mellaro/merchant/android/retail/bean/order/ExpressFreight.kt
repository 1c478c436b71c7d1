/*
 * Holds a freight template's pricing fields and turns them into Chinese fee and delivery-time
 * display strings. areaConfList parses the areaConf JSON the first time it is read and keeps the
 * result. extendFeeStr then builds one fee line per area from that list and also keeps its text,
 * so areaConf must be set before either getter is first read. Later changes to areaConf are not
 * reflected.
 */
package com.mellaro.merchant.android.retail.bean.order

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.json.gson.GsonExclude
import com.elmetec.live.common.json.gson.GsonProvider
import com.mellaro.merchant.android.bean.BaseBean
import org.json.JSONArray

/**
 * 快递运费模板
 *
 * id Long	否	快递运费模板id
 * name String	否	运费模板名称
 * has_postage Int
 * first_num	String	首重/首件
 * first_price Double	首重/首件费用
 * continue_num String	续重/续件
 * continue_price Double	续重/续件费用
 * is_default Int	是否默认模板
 * area_conf String	按地区额外进行运费设置
 * charge_rule Int 计费规则 0重量计费 1件数计费
 * condition_conf String 免邮条件
 */
class ExpressFreight : BaseBean() {
    var id = 0L
    var name: String? = null
    val hasPostage = 0
    val firstNum: String? = null
    var firstPrice = 0.0
    val continueNum: String? = null
    var continuePrice = 0.0
    var isDefault = 0
    var areaConf: String? = null
    @GsonExclude
    var areaConfList: List<FreightConf>? = null
    get() {
        // 按 areaConf 的 JSON 懒解析并缓存
        if (field == null ){
            // A null or empty areaConf gives an empty list rather than null, so the result is
            // still kept and extendFeeStr becomes an empty string.
            field = if (areaConf.isNullOrEmpty()) {
                emptyList()
            }else{
                GsonProvider.getGson().fromJson<List<FreightConf>>(areaConf, object : TypeToken<List<FreightConf>>() {}.type)
            }
        }
        return field
    }
    @GsonExclude
    var extendFeeStr: String? = null
    get() {
        if (field == null) {
            // For one area with firstNum "1", continueNum "2" and chargeRule 1, the line reads
            // areaRegionName + "1件内" + firstPriceStr + "元，每增加2件加" + continuePriceStr + "元". Each
            // area uses this template's unit, not its own.
            field = StringBuffer().apply {
                areaConfList?.let {
                    it.forEachIndexed { index, freightConf ->
                        append(freightConf.areaRegionName)
                        append(freightConf.firstNum)
                        append(chargeRuleStr)
                        append("内")
                        append(freightConf.firstPriceStr)
                        append("元，每增加")
                        append(freightConf.continueNum)
                        append(chargeRuleStr)
                        append("加")
                        append(freightConf.continuePriceStr)
                        append("元")
                        // A newline goes only between entries, so three areas give two line breaks
                        // and none at the end.
                        if (index != areaConfList!!.size - 1) {
                            append("\n")
                        }
                    }
                }
            }.toString()
        }
        return field
    }


    val areaRegion: String? = null
    var areaRegionName: String? = null
    private var chargeRule = 0
    private val deliveryTime = 0
    /**
     * Only chargeRule 1 gives the per-piece unit "件". Any other value, including the default 0,
     * gives "kg".
     */
    val chargeRuleStr: String
        get() = if (chargeRule == 1) {
            "件"
        }else{
            "kg"
        }

    val defaultFeeStr: String
        get() = "${firstNum}${chargeRuleStr}内$firstPriceStr"+ "元，每增加${continueNum}${chargeRuleStr}加$continuePriceStr"+ "元"

    /**
     * With deliveryTime 24 and a null name, the result is "24小时内发货null", because Kotlin's String
     * plus turns null into "null".
     */
    val deliveryTimeNameStr: String
        get() = deliveryTimeStr + (name)

    val firstPriceStr: String
        get() = FormatUtil.formatNumber(firstPrice)

    val continuePriceStr: String
        get() = FormatUtil.formatNumber(continuePrice)

    val deliveryTimeStr: String
        get() =  "${deliveryTime}小时内发货"


    val conditionConf: String? = null
    val conditionArray: JSONArray? = null
    var conditionValue: Int? = null
}
