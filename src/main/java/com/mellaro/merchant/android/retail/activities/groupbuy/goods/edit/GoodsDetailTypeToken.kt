/*
 * Subclassing TypeToken keeps the generic response-of-group-buy-goods type readable to Gson
 * despite erasure.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods

class GoodsDetailTypeToken : TypeToken<HttpResponse<GroupBuyGoods>>() {
}
