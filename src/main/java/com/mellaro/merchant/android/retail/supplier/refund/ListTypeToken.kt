/*
 * Gson TypeToken subclass whose type is HttpResponse<PageBeanObj<Refund>>, so a paged refund
 * response parses with its generic arguments intact.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Refund

class ListTypeToken: TypeToken<HttpResponse<PageBeanObj<Refund>>>()
