/*
 * Gson type token for the set-default express freight response, whose data is a nullable string.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class SetDefaultExpressResultToken : TypeToken<HttpResponse<String?>>()
