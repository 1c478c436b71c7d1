/*
 * Declares the article list's view and presenter contracts. It extends the shared list contracts
 * with a delete request and a success callback that echoes the row position back.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle

class ArticleContract {
    interface ArticleContractView : ListContracts.ListContractView<PageBean<AgentArticle>> {
        fun deleteArticleSuc(res: Any?, position: Int)
    }
    
    interface ArticleContractPresenter : ListContracts.ListPresenter<ArticleContractView, PageBean<AgentArticle>> {
        fun deleteArticle(ids: String?, position: Int)
    }
}
