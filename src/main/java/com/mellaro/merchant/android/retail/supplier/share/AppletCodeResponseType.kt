/*
 * Supplies Gson the full HttpResponse<String?> type, which erasure would otherwise lose, for
 * parsing applet code replies.
 */
package com.mellaro.merchant.android.retail.supplier.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class AppletCodeResponseType : TypeToken<HttpResponse<String?>?>()
