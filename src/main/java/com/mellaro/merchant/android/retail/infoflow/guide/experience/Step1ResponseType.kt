/*
 * Captures HttpResponse of ExperienceBean as a Gson TypeToken for parsing the response to the step
 * one submission.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean

class Step1ResponseType : TypeToken<HttpResponse<ExperienceBean>>()
