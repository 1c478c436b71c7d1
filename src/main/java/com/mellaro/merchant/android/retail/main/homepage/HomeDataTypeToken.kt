/*
 * Gson type token for parsing the home summary wrapped in an HttpResponse.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.home.HomeDataMore

class HomeDataTypeToken : TypeToken<HttpResponse<HomeDataMore>>()
