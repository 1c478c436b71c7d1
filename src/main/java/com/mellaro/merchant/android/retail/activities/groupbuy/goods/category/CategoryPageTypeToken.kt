package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

//分页分类
class CategoryPageTypeToken : TypeToken<HttpResponse<PageBean<GoodsCategory>>?>() {}
