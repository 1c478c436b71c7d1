/*
 * Captures the full generic type HttpResponse<PageBean<GuideItem>> as a TypeToken subclass, so the
 * type arguments survive erasure when GuideArticleWidget's response is parsed.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.GuideItem

internal class ArticleTypeToken : TypeToken<HttpResponse<PageBean<GuideItem>>>()
