/*
 * Gson type token for the paged picture response envelope; subclassing TypeToken keeps the nested
 * type arguments that erasure would drop.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.picture.Picture

internal class PictureListResponseType : TypeToken<HttpResponse<PageBean<Picture>>>()
