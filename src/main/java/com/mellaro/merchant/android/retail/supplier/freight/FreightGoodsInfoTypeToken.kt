/*
 * Gives Gson the full generic type of a response wrapping one GoodsInfo.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo

class FreightGoodsInfoTypeToken : TypeToken<HttpResponse<GoodsInfo>>()
