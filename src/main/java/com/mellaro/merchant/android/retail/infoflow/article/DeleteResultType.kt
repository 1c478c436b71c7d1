/*
 * Gson type token for a delete response carrying a string.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class DeleteResultType : TypeToken<HttpResponse<String>>()
