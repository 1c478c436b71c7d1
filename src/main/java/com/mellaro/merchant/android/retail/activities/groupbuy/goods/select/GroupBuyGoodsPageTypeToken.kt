/*
 * Gives Gson the full generic type of a paged group-buy goods response, so the list presenter can
 * parse it.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods

class GroupBuyGoodsPageTypeToken : TypeToken<HttpResponse<PageBean<GroupBuyGoods?>?>?>()
