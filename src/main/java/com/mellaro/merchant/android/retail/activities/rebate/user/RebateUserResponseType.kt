/*
 * Gives Gson the full generic reply type, an HttpResponse wrapping a PageBean of RebateUser, which
 * erasure would otherwise lose.
 */
package com.mellaro.merchant.android.retail.activities.rebate.user

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateUser

class RebateUserResponseType : TypeToken<HttpResponse<PageBean<RebateUser>>>()
