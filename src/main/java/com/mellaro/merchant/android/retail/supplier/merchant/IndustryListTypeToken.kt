/*
 * Gson TypeToken subclass that captures HttpResponse<PageBeanObj<MerchantIndustry>> with its type
 * arguments intact; IndustryListModel reads its type.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class IndustryListTypeToken internal constructor() : TypeToken<HttpResponse<PageBeanObj<MerchantIndustry>>>()
