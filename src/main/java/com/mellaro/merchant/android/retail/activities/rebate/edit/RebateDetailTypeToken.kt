/*
 * Gives Gson the full generic type of a rebate detail reply, an HttpResponse wrapping a nullable
 * RebateActivity.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity

internal class RebateDetailTypeToken : TypeToken<HttpResponse<RebateActivity?>?>()
