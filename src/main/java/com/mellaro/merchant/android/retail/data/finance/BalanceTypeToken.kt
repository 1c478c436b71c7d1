/*
 * Gives the Gson type for the merchant balance response, an HttpResponse wrapping CashInfo.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.finance.CashInfo

internal class BalanceTypeToken : TypeToken<HttpResponse<CashInfo>>()
