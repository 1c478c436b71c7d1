/*
 * Lets Gson parse the add or edit commodity response into a wrapped, nullable GoodsInfo.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo

internal class GoodsSaveTypeToken : TypeToken<HttpResponse<GoodsInfo?>?>()
