/*
 * Gson type token carrying the full HttpResponse<String> type, used to parse the
 * set-recommendation reply.
 */
package com.mellaro.merchant.android.retail.actions

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class StringResponseTypeToken: TypeToken<HttpResponse<String>>()
