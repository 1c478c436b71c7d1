/*
 * A Gson type token for an HttpResponse carrying a String payload.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class OperationResponseType :
    TypeToken<HttpResponse<String>>()
