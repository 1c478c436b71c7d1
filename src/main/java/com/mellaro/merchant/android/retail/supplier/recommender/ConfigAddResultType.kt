/*
 * Gson type token for an HttpResponse whose payload is a plain String.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ConfigAddResultType : TypeToken<HttpResponse<String>>() {}
