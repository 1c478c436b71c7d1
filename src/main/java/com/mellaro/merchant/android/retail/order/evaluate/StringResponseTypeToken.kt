/*
 * Gson type token for an HttpResponse whose payload is a nullable string.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class StringResponseTypeToken : TypeToken<HttpResponse<String?>?>()
