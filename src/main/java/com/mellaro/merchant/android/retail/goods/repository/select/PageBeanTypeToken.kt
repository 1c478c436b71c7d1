/*
 * Captures HttpResponse<PageBean<ReopsotoryGoods>> as a Gson type, which the presenter returns
 * from getDataType to decode list pages.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods

class PageBeanTypeToken : TypeToken<HttpResponse<PageBean<ReopsotoryGoods>>>()
