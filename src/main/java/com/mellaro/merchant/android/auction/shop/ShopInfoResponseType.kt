/*
 * Gson type token for an HttpResponse wrapping nullable AuctionShopInfo, keeping generics at
 * runtime.
 */
package com.mellaro.merchant.android.auction.shop

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.auction.bean.AuctionShopInfo

class ShopInfoResponseType : TypeToken<HttpResponse<AuctionShopInfo?>?>()
