/*
 * Keeps the generic type of a response carrying a nullable goods record readable to Gson at
 * runtime.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo

class GoodsInfoTypeToken : TypeToken<HttpResponse<GoodsInfo?>>() {
}
