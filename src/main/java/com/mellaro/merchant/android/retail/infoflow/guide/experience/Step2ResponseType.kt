/*
 * Captures HttpResponse of SimpleRespBean as a Gson TypeToken for parsing the step two response.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.SimpleRespBean

class Step2ResponseType : TypeToken<HttpResponse<SimpleRespBean>>()
