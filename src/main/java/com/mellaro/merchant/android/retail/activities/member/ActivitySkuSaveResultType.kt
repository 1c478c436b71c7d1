/*
 * Gson type token for string-data responses to the activity-price save.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ActivitySkuSaveResultType : TypeToken<HttpResponse<String>>()
