/*
 * Gson type token for an HttpResponse wrapping a nullable string.
 */
package com.mellaro.merchant.android.auction.shop

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ShopSaveResponseType : TypeToken<HttpResponse<String?>?>()
