/*
 * Gson type for the HttpResponse<String?> reply that chooseTasks parses.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class ChooseTaskTypeToken : TypeToken<HttpResponse<String?>?>() {
}
