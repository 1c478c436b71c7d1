/*
 * Captures HttpResponse<DistData> as a generic Type for parsing the distribution regulator reply.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.dist.DistData

class DistDataTypeToken : TypeToken<HttpResponse<DistData>>()
