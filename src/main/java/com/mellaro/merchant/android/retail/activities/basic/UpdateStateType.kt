/*
 * Gson type for a state update response carrying a String payload.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class UpdateStateType : TypeToken<HttpResponse<String>>() {

}
