/*
 * Holds the Gson type HttpResponse<List<Visitor>>, which HomeVisitorPresenter uses to decode its
 * visitor list reply.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.member.Visitor

internal class VisitorTypeToken : TypeToken<HttpResponse<List<Visitor>>>() {
}
