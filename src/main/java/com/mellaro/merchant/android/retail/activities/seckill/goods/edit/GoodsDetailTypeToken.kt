/*
 * Lets Gson parse the commodity details response into a wrapped SeckillGoods value.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods

internal class GoodsDetailTypeToken : TypeToken<HttpResponse<SeckillGoods>>()
