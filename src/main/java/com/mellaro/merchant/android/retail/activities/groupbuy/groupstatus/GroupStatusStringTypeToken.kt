/*
 * Gson type token for endGroup's response, whose data is a nullable string.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class GroupStatusStringTypeToken : TypeToken<HttpResponse<String?>?>()
