package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

/**
 * Gson type of the delete response.
 */

class HttpResponseType: TypeToken<HttpResponse<String>>() {
}
