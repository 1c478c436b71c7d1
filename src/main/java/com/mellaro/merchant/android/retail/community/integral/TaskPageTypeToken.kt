/*
 * Gson type token for HttpResponse<PageBean<IntegralTask>?>, used by TaskPresenterImpl to parse
 * each page of the task list.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralTask

internal class TaskPageTypeToken : TypeToken<HttpResponse<PageBean<IntegralTask>?>?>() {
}
