/*
 * Keeps HttpResponse<ActiveData> at runtime so Gson can parse the activity detail reply despite
 * erasure.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData

class ActiveInfoTypeToken : TypeToken<HttpResponse<ActiveData>>()
