/*
 * Gson type token for parsing an HttpResponse whose data is a String.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class AddPersonnelTypeToken : TypeToken<HttpResponse<String>>()
