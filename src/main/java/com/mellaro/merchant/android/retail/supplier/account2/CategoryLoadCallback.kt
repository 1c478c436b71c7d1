/*
 * An HttpDataListener for a page of Category objects that leaves only the success handler to
 * subclasses. A failed load calls nothing further.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Category
import java.lang.reflect.Type

//分类列表加载回调
abstract class CategoryLoadCallback : HttpDataListener<PageBeanObj<Category>>() {
    /**
     * Failures are ignored by default, so implementers only need to override onLoadDataSuccess.
     */
    override fun onLoadDataFail(msg: String?, code: Int) {
    }

    /**
     * Gson needs the full response wrapper type at runtime because generic type arguments are
     * erased.
     */
    override fun getClassType(): Type {
        // Each call creates an anonymous TypeToken subclass, and that subclass is what keeps the
        // nested type arguments.
        return object :
            TypeToken<HttpResponse<PageBeanObj<Category>>?>() {}.type
    }
}
