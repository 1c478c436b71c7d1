/*
 * Base listener for the merchant tag page request. It supplies the full response type Gson needs
 * to parse the reply, and it drops failures unless a subclass overrides onLoadDataFail.
 */
package com.mellaro.merchant.android.retail.cache

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import java.lang.reflect.Type

abstract class ShopTagListener : HttpDataListener<PageBean<MerchantTag>>() {
    override fun getClassType(): Type {
        return object : TypeToken<HttpResponse<PageBean<MerchantTag>>>() {}.type
    }

    override fun onLoadDataFail(msg: String, code: Int) {}
}
