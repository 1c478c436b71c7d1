/*
 * Gson type token for the sort response: HttpResponse with a String payload.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class SortResponseType: TypeToken<HttpResponse<String>>()
