/*
 * Gson type token for an HttpResponse<String> reply, used to parse the delivery confirmation.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ExpressStringTypeToken : TypeToken<HttpResponse<String>?>()
