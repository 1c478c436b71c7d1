package com.mellaro.merchant.android.retail.bean.goods

import com.elmetec.live.common.json.gson.GsonExclude
import java.io.Serializable

//商品参数
class GoodsParam : Serializable {
    var paramText: String? = null //参数名
    var paramValue: String? = null //参数值

    @GsonExclude
    var position: Int = 0
}
