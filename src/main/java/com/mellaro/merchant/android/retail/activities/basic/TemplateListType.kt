/*
 * Gson type for the template list response, an HttpResponse wrapping a PageBean of ActivityModel
 * entries.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel

class TemplateListType : TypeToken<HttpResponse<PageBean<ActivityModel>>>() {
}
