/*
 * Captures the full generic response type so Gson can parse a paged list of rebate goods despite
 * type erasure.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods

internal class RebateGoodsPageType : TypeToken<HttpResponse<PageBean<RebateGoods>>>()
