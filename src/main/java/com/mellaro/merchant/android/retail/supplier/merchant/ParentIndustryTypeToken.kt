/*
 * Gson TypeToken subclass that keeps the type arguments of
 * HttpResponse<PageBeanObj<MerchantIndustry>>; ParentIndustryModel returns its type from
 * getDataType.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class ParentIndustryTypeToken internal constructor() : TypeToken<HttpResponse<PageBeanObj<MerchantIndustry>>>()
