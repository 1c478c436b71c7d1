/*
 * Captures HttpResponse<PageBean<GroupBuyOrder>> as a runtime Type so Gson can parse one page of
 * group-buy orders.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class OrderPageTypeToken : TypeToken<HttpResponse<PageBean<GroupBuyOrder>>?>() {
}
