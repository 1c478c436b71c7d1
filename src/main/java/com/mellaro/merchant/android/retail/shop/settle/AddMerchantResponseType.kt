package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

/**
 * 填写商家资料、
 * 返回
 */
class AddMerchantResponseType : TypeToken<HttpResponse<String?>?>()
