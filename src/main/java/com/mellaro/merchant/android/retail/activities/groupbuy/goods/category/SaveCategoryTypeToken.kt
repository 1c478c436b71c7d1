package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

//新增或编辑分类
class SaveCategoryTypeToken : TypeToken<HttpResponse<String?>?>() {}
