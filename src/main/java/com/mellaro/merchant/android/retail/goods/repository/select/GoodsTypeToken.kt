/*
 * Captures the generic type HttpResponse<ReopsotoryGoods> for Gson to decode a single goods detail
 * response.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods

class GoodsTypeToken : TypeToken<HttpResponse<ReopsotoryGoods>>()
