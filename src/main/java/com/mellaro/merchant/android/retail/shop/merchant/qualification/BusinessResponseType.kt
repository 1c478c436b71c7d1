/*
 * Gson TypeToken capturing HttpResponse<String>, giving the parser the full generic type.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class BusinessResponseType : TypeToken<HttpResponse<String>>()
