/*
 * Gson TypeToken that captures HttpResponse<RegWxPayReq?> so payMerchant's listener can parse the
 * payment data.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.RegWxPayReq

class PaymentResponseType : TypeToken<HttpResponse<RegWxPayReq?>?>()
