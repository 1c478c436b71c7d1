/*
 * Handler for the share-record response that declares HttpResponse<String> as its parse type and
 * ignores both the success and failure results.
 */
package com.mellaro.merchant.android.retail.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import java.lang.reflect.Type

class ShareAddListener : HttpDataListener<String>() {
    override fun getClassType(): Type {
        return object : TypeToken<HttpResponse<String>>() {}.type
    }

    override fun onLoadDataSuccess(data: String) {
    }

    override fun onLoadDataFail(msg: String, code: Int) {
    }
}
