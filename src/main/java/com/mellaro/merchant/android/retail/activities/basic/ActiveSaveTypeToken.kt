/*
 * Keeps HttpResponse<String> at runtime so Gson can parse the save reply.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ActiveSaveTypeToken : TypeToken<HttpResponse<String>>()
