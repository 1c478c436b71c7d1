/*
 * Type token unwrapping the auth URL response as an HttpResponse holding a String.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class AuthUrlResponseType : TypeToken<HttpResponse<String>>() {
}
