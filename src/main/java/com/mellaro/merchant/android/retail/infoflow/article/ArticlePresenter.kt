/*
 * Loads the article list page by page and deletes articles. The paging base reads createRequest
 * and getDataType to fetch and parse each page. deleteArticle sends its own request through the
 * same loader and shows loading until success or failure.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle
import java.lang.reflect.Type

class ArticlePresenter(dataLoader: MvpContracts.DataLoader) : PagingPresenter<ArticleContract.ArticleContractView, PageBean<AgentArticle>>(dataLoader),
    ArticleContract.ArticleContractPresenter {
    
    /**
     * A fresh request is built each call, so it picks up the current pageCurr and pageSize.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("article/queryArticleList").param("pageCurr", pageCurr).param("pageSize", pageSize)
        )
    }
    
    override fun getDataType(): Type {
        return ArticleListResultType().type
    }
    
    override fun deleteArticle(ids: String?, position: Int) {
        // Loading is dismissed on both the success and failure paths; on success the row is
        // removed first.
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("article/deleteArticleByIds").param("ids", ids))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.deleteArticleSuc(data, position)
                view?.dismissLoading()
            }
            
            // The delete response is parsed as HttpResponse<String>, and that string becomes data.
            override fun getClassType(): Type {
                return DeleteResultType().type
            }
    
            // A failure only shows the server message and leaves the list and the row unchanged.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
            
        }, request)
    }
    
}
