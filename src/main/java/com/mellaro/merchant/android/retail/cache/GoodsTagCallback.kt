/*
 * Base listener for goods tag page requests. Failures are ignored by default, and getClassType
 * reports HttpResponse<PageBean<GoodsTag>> through an anonymous TypeToken, so subclasses only
 * handle the successful page.
 */
package com.mellaro.merchant.android.retail.cache

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag
import java.lang.reflect.Type

abstract class GoodsTagCallback : HttpDataListener<PageBean<GoodsTag>>() {
    override fun onLoadDataFail(msg: String, code: Int) {}
    override  fun getClassType(): Type {
        return object :
            TypeToken<HttpResponse<PageBean<GoodsTag>>>() {}.type
    }
}
