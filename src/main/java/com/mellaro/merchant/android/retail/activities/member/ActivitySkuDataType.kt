/*
 * Gson type token for a response wrapping MemberActSkuData, used to parse SKU detail pages.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.member.MemberActSkuData

class ActivitySkuDataType: TypeToken<HttpResponse<MemberActSkuData>>()
