/*
 * Gson type token for the remove response: HttpResponse with a nullable String.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class RemoveResponseType: TypeToken<HttpResponse<String?>>()
