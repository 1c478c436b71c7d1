/*
 * Captures the generic type HttpResponse of ExperienceBean as a Gson TypeToken, which is used to
 * parse the experience query response.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean

class QueryResponseType : TypeToken<HttpResponse<ExperienceBean>>()
