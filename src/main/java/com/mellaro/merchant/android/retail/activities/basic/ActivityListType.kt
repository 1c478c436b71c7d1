/*
 * Gives Gson the full generic type of the list response, an HttpResponse wrapping a PageBean of
 * ActiveItem.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

class ActivityListType:TypeToken<HttpResponse<PageBean<ActiveItem>>>()
