/*
 * Gson type token for an HttpResponse<String> reply to the delivery confirmation.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class PickStringTypeToken : TypeToken<HttpResponse<String>?>()
