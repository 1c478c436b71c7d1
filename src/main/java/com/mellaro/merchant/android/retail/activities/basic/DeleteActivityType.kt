/*
 * Gson type for a delete response whose payload is a String.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class DeleteActivityType : TypeToken<HttpResponse<String>>() {

}
