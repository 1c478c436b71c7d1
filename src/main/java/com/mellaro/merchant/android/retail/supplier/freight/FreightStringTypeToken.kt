/*
 * Captures the generic type of a response wrapping a String.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class FreightStringTypeToken : TypeToken<HttpResponse<String>>()
