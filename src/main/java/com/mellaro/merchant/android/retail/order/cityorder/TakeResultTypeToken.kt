/*
 * Gives Gson the take response type, an HttpResponse wrapping a String.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class TakeResultTypeToken: TypeToken<HttpResponse<String>>()
