/*
 * Gives the Gson type for the withdrawal reply, whose data is a plain String.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class WithdrawTypeToken : TypeToken<HttpResponse<String>>()
