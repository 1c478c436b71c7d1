/*
 * Gson type token for a paged group-buy progress response, returned by
 * GroupStatusPresenter.getDataType.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyStatus

class GroupStatusPageTypeToken : TypeToken<HttpResponse<PageBean<GroupBuyStatus>>>()
