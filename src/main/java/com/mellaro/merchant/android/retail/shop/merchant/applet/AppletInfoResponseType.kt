/*
 * Gson type token that lets the loader parse responses as an HttpResponse wrapping an AppletInfo.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.AppletInfo

class AppletInfoResponseType:
    TypeToken<HttpResponse<AppletInfo>>() {
}
