package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

/**
 * 商家入驻渠道统计
 */
class RegisterAnalysisResponseType : TypeToken<HttpResponse<String?>?>()
