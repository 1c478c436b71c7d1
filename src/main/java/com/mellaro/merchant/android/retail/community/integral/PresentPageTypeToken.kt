/*
 * Gson type token for HttpResponse<PageBean<IntegralPresent>?>, letting PresentListPresenterImpl
 * parse paged present replies with their generics intact.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralPresent

internal class PresentPageTypeToken : TypeToken<HttpResponse<PageBean<IntegralPresent>?>?>() {
}
