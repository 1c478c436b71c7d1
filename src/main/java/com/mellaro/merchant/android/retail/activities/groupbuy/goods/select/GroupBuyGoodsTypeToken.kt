/*
 * Gson type token for a single group-buy goods detail response, used by selectGoods.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods

class GroupBuyGoodsTypeToken : TypeToken<HttpResponse<GroupBuyGoods?>?>() {}
