/*
 * Base listener for an express freight page request. It supplies the
 * HttpResponse<PageBean<ExpressFreight>> type through an anonymous TypeToken, which keeps the
 * generic arguments at runtime. Failures are ignored unless a subclass overrides onLoadDataFail.
 */
package com.mellaro.merchant.android.retail.cache

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight
import java.lang.reflect.Type

abstract class ExpressFreightListener : HttpDataListener<PageBean<ExpressFreight>>() {
    override fun getClassType(): Type {
        return object : TypeToken<HttpResponse<PageBean<ExpressFreight>>>() {}.type
    }

    override fun onLoadDataFail(msg: String, code: Int) {}
}
