/*
 * Captures the full generic HttpResponse<PageBean<CollegeInfo>> type, so Gson can parse it despite
 * type erasure.
 */
package com.mellaro.merchant.android.retail.infoflow.information

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo

class PageTypeToken : TypeToken<HttpResponse<PageBean<CollegeInfo>>>()
