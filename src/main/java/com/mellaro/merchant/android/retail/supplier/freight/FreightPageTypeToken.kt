/*
 * Captures the nested generic type of a response carrying a PageBean of Freight for Gson parsing.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.supplier.bean.Freight

class FreightPageTypeToken : TypeToken<HttpResponse<PageBean<Freight>>>()
