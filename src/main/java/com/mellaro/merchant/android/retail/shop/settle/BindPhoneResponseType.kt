package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

/**
 * 绑定手机号
 */
class BindPhoneResponseType : TypeToken<HttpResponse<String?>?>()
