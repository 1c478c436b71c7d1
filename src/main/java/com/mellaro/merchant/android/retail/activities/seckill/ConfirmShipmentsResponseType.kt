/*
 * Gson type token for the confirm-shipments reply, whose payload is a String.
 */
package com.mellaro.merchant.android.retail.activities.seckill

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class ConfirmShipmentsResponseType : TypeToken<HttpResponse<String>>()
