/*
 * Gson TypeToken subclass that keeps the full generic type HttpResponse<GoodsInfo> readable at
 * runtime despite erasure.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo

class GoodsInfoTypeToken: TypeToken<HttpResponse<GoodsInfo>>()
