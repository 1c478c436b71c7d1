/*
 * Captures HttpResponse<PageBean<DistSaler>> as a generic Type so Gson can parse a page of
 * personnel.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

class SalerPageTypeToken : TypeToken<HttpResponse<PageBean<DistSaler>>>()
