/*
 * Subclassing Gson's TypeToken keeps HttpResponse<String> at runtime for parsing the deletion
 * reply.
 */
package com.mellaro.merchant.android.retail.shop.cover

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class DeleteResponseType internal constructor() : TypeToken<HttpResponse<String>>()
