/*
 * Keeps HttpResponse<PageBean<IntegralVerifyRecord>> at runtime, letting Gson parse each
 * verification log page despite type erasure.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralVerifyRecord

class IntegralVerifyTypeToken : TypeToken<HttpResponse<PageBean<IntegralVerifyRecord>>>()
