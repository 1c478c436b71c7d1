/*
 * Gson type token for the string-payload envelope that batch picture deletes parse into.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class StringResponseType : TypeToken<HttpResponse<String>>()
