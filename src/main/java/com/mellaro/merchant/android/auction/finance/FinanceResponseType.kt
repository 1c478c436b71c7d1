/*
 * Captures HttpResponse<AuctionFinance> as a runtime Type through a Gson TypeToken subclass, for
 * parsing finance replies.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.auction.bean.AuctionFinance

class FinanceResponseType :
    com.google.gson.reflect.TypeToken<HttpResponse<AuctionFinance>>() {
}
