/*
 * Gson type token for a response whose payload is a string.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ConfirmResultType : TypeToken<HttpResponse<String>>() {
}
