/*
 * Gson type token describing the delete-category response: an HttpResponse wrapping a nullable
 * String.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class DeleteCategoryTypeToken : TypeToken<HttpResponse<String?>?>()
