/*
 * Captures HttpResponse<String?> as a runtime Type so Gson can parse the delivery-confirmation
 * reply.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ConfirmResultTypeToken : TypeToken<HttpResponse<String?>?>() {
}
