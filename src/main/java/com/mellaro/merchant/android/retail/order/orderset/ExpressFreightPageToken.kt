/*
 * Gson type token for the express freight list response: an HttpResponse wrapping a PageBean of
 * ExpressFreight items.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight

class ExpressFreightPageToken : TypeToken<HttpResponse<PageBean<ExpressFreight>>>()
