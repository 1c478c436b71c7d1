/*
 * Gson type token for HttpResponse<PageBean<IntegralUser>?>, used by UserIntegralPresenterImpl for
 * the per-user integral pages.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

internal class UserIntegralPageTypeToken : TypeToken<HttpResponse<PageBean<IntegralUser>?>?>() {
}
