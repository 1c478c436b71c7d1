/*
 * Captures HttpResponse<String?> at runtime for parsing the merchant save reply.
 */
package com.mellaro.merchant.android.auction.shop

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class SaveResultType : TypeToken<HttpResponse<String?>?>()
