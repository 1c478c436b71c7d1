/*
 * Type token parsing the upload endpoints' HttpResponse envelope with a String payload.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class AppletUploadResponseType : TypeToken<HttpResponse<String>>() {
}
