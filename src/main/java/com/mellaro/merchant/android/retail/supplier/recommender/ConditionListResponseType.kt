/*
 * Gson type token for an HttpResponse wrapping a page of Config.ConfigCondition items, with the
 * generics kept at runtime.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.supplier.bean.Config

class ConditionListResponseType : TypeToken<HttpResponse<PageBean<Config.ConfigCondition>>>() {}
