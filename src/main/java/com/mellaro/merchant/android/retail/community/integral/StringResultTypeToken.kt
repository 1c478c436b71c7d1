/*
 * Gson type for the HttpResponse<String?> reply that addPresent parses on success.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class StringResultTypeToken : TypeToken<HttpResponse<String?>?>() {
}
