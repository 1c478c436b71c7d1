/*
 * Type token used by registration to parse an HttpResponse carrying a String.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class RegisterResponseType : TypeToken<HttpResponse<String>>() {
}
