/*
 * Gives Gson the full generic type of a category sort response.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class SortCategoryTypeToken : TypeToken<HttpResponse<String?>?>()
