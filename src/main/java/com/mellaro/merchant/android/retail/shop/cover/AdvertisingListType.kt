/*
 * Subclassing Gson's TypeToken keeps the generic type HttpResponse<List<AppletBgInfo>> at runtime,
 * so the advertising list can be parsed.
 */
package com.mellaro.merchant.android.retail.shop.cover

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.wechat.AppletBgInfo

internal class AdvertisingListType internal constructor() : TypeToken<HttpResponse<List<AppletBgInfo>>>()
