/*
 * Gives Gson the full generic type of a response holding one page of city orders.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.CityOrder

internal class PageBeanTypeToken : TypeToken<HttpResponse<PageBean<CityOrder>>>()
