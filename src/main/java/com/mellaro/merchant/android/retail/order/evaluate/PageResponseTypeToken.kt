package com.mellaro.merchant.android.retail.order.evaluate

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply

/**
 * @desc ：分页数据类型
 */
internal class PageResponseTypeToken : TypeToken<HttpResponse<PageBean<EvaluateReply>>?>()
