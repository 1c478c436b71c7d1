/*
 * Gson TypeToken that captures HttpResponse<Audit?> so checkAudit's response keeps its generic
 * type.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.retail.bean.shop.Audit

class AuditResponseType : TypeToken<HttpResponse<Audit?>?>()
