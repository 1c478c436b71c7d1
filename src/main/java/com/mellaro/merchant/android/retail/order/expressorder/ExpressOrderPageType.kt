/*
 * A Gson type token that captures HttpResponse<PageBean<ExpressOrder>>, so its generic arguments
 * survive erasure when list pages are parsed.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder

internal class ExpressOrderPageType : TypeToken<HttpResponse<PageBean<ExpressOrder>>>()
