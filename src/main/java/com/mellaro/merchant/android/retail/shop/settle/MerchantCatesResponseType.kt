/*
 * Gson TypeToken that keeps the nested type HttpResponse<PageBean<MerchantCate?>?> for parsing the
 * sub-category list.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class MerchantCatesResponseType : TypeToken<HttpResponse<PageBean<MerchantCate?>?>?>()
