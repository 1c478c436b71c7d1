/*
 * Gives Gson the generic type of the save reply, an HttpResponse whose payload is a plain String.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class RebateSaveTypeToken : TypeToken<HttpResponse<String>>()
