/*
 * Gson type for the pay response, an HttpResponse wrapping a WxPayReq.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.WxPayReq

class WxPayType : TypeToken<HttpResponse<WxPayReq>>() {
}
