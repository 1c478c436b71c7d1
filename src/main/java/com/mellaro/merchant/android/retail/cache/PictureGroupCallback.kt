/*
 * Base listener for picture group page requests. It ignores failures, whose message may be null,
 * and reports HttpResponse<PageBean<PictureGroup>> through an anonymous TypeToken, so subclasses
 * only handle success.
 */
package com.mellaro.merchant.android.retail.cache

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import java.lang.reflect.Type

abstract class PictureGroupCallback : HttpDataListener<PageBean<PictureGroup>>() {
    override fun onLoadDataFail(msg: String?, code: Int) {}
    override  fun getClassType(): Type {
        return object :
            TypeToken<HttpResponse<PageBean<PictureGroup>>>() {}.type
    }
}
