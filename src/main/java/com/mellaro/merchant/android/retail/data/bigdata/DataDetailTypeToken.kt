/*
 * Gson type token so the detail response parses as HttpResponse wrapping a PageBean of
 * BigDataDetail.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.BigDataDetail

class DataDetailTypeToken internal constructor() : TypeToken<HttpResponse<PageBean<BigDataDetail>>>()
