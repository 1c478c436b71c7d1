/*
 * Gson type token keeping the full generic type HttpResponse<PageBean<RebateOrder>> for parsing
 * express order pages.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class ExpressPageTypeToken : TypeToken<HttpResponse<PageBean<RebateOrder>>?>()
