/*
 * Subclassing Gson's TypeToken keeps the full generic HttpResponse of PerfInfo type available at
 * runtime.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo

class PerfInfoResponseToken : TypeToken<HttpResponse<PerfInfo>>() {
}
