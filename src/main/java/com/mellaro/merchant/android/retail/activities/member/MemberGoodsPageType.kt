/*
 * Gson type token for a response holding one page of MemberGoods for the member list.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberGoods

class MemberGoodsPageType : TypeToken<HttpResponse<PageBean<MemberGoods>>>()
