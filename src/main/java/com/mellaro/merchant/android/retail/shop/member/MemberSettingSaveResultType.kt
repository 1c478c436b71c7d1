/*
 * Gson type token for a string-payload response envelope, used when parsing the settings save
 * reply.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class MemberSettingSaveResultType : TypeToken<HttpResponse<String>>()
