/*
 * Captures the generic type HttpResponse<PageBean<MerchantTag>> for Gson;
 * MerchantTagPresenter.getDataType returns it to parse a tag page.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag

internal class PageTagTypeToken : TypeToken<HttpResponse<PageBean<MerchantTag>>>()
