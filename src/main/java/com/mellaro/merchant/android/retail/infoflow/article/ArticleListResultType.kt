/*
 * Keeps the full generic type so Gson can parse article list pages despite erasure.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle

class ArticleListResultType : TypeToken<HttpResponse<PageBean<AgentArticle>>>()
