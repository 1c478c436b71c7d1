/*
 * Gson TypeToken that captures HttpResponse<ShopAccount?> for parsing the weChatLogin response.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.ShopAccount

class ShopAccountResponseType : TypeToken<HttpResponse<ShopAccount?>?>()
