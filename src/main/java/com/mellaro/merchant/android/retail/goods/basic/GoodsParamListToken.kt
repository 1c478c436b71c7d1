/*
 * Captures the generic type ArrayList<GoodsParam?> so Gson can parse stored preferences JSON.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.reflect.TypeToken
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import java.util.ArrayList

class GoodsParamListToken : TypeToken<ArrayList<GoodsParam?>?>() {
}
