/*
 * Gson type token for a response envelope holding one page of members, used to parse each member
 * list page.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.Member

class MemberListType : TypeToken<HttpResponse<PageBean<Member>>>()
