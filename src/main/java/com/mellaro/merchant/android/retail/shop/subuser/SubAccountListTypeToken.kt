/*
 * Captures the generic type of a paged sub-account server reply so that it can be parsed at
 * runtime.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.SubAccount

class SubAccountListTypeToken :TypeToken<HttpResponse<PageBean<SubAccount>>>()
