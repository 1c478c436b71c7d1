/*
 * Gson type token for an HttpResponse carrying a single Config object.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.supplier.bean.Config

class ConfigResponseType : TypeToken<HttpResponse<Config>>() {}
