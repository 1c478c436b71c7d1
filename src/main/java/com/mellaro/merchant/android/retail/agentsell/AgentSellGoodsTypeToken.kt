/*
 * Captures HttpResponse<PageBean<AgentSellGoods>> as a full generic Type so Gson can parse a paged
 * goods list.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.AgentSellGoods

class AgentSellGoodsTypeToken : TypeToken<HttpResponse<PageBean<AgentSellGoods>>>()
