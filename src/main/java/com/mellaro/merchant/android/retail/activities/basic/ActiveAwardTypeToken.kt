/*
 * Keeps the generic type HttpResponse<PageBean<ActiveAward>> at runtime through Gson's TypeToken
 * subclass, which erasure would otherwise lose.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward

class ActiveAwardTypeToken : TypeToken<HttpResponse<PageBean<ActiveAward>>>()
