/*
 * Gson type token keeping HttpResponse<PageBean<RebateOrder>> intact for parsing pages of pick
 * orders.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class PickPageTypeToken : TypeToken<HttpResponse<PageBean<RebateOrder>>?>()
