/*
 * Gson type token for HttpResponse<PageBean<IntegralUser>?>, used by IntegralUserListPresenterImpl
 * to parse paged integral-user replies.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

internal class IntegralUserPageTypeToken : TypeToken<HttpResponse<PageBean<IntegralUser>?>?>() {
}
