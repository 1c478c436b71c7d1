/*
 * TypeToken subclass that captures HttpResponse<AuctionShareInfo?> so its generic argument is
 * available at runtime for parsing.
 */
package com.mellaro.merchant.android.auction.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.auction.bean.AuctionShareInfo

internal class ShareInfoResponseType : TypeToken<HttpResponse<AuctionShareInfo?>?>()
