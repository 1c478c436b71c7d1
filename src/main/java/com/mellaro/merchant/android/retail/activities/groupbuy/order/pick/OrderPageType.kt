/*
 * Gson type token for a response that carries one page of group-buy orders, used when parsing list
 * replies.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class OrderPageType : TypeToken<HttpResponse<PageBean<GroupBuyOrder>>>() {
}
