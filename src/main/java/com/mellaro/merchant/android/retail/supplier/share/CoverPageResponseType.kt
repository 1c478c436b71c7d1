/*
 * Keeps the full HttpResponse<PageBeanObj<CoverData>> type available at run time so Gson can parse
 * one page of poster backgrounds.
 */
package com.mellaro.merchant.android.retail.supplier.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.CoverData

class CoverPageResponseType : TypeToken<HttpResponse<PageBeanObj<CoverData>>?>()
