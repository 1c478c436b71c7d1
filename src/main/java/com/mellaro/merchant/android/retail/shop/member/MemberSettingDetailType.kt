/*
 * Gson type token for a response envelope holding the member settings object returned by the
 * detail request.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.member.MemberMgrInfo

class MemberSettingDetailType : TypeToken<HttpResponse<MemberMgrInfo>>()
