/*
 * Gson type token so the paged summary response parses as HttpResponse wrapping a PageBean of
 * BigData.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.BigData

class DataListTypeToken internal constructor() : TypeToken<HttpResponse<PageBean<BigData>>>()
