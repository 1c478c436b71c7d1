package com.mellaro.merchant.android.retail.main.homepage

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.home.Todo

internal class CategoryTypeToken : TypeToken<HttpResponse<PageBeanObj<Todo>>>() {
}
