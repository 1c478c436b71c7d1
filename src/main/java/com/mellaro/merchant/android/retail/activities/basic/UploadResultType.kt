/*
 * Gson type for an upload response carrying a list of strings.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class UploadResultType : TypeToken<HttpResponse<List<String>>>()
