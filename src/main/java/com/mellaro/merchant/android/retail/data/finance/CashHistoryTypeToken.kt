/*
 * Gives the Gson type for the withdrawal history response, an HttpResponse wrapping a page of
 * CashHistory.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.finance.CashHistory

internal class CashHistoryTypeToken : TypeToken<HttpResponse<PageBean<CashHistory>>>()
