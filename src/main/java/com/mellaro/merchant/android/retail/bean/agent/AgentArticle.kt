/*
 * A promotion article with its title, cover, link, view count and creation time; it is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.mellaro.merchant.android.retail.bean.agent

import java.io.Serializable

//推广文章
class AgentArticle : Serializable {
    var articleId: String? = null
    var articleTitle: String? = null
    var articleCover: String? = null
    var linkUrl: String? = null
    var views: Int = 0
    var createTime: String? = null
}
