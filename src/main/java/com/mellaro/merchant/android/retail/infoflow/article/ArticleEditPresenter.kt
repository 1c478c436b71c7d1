/*
 * Saves an article for the current shop account. saveArticle shows a loading state, builds one
 * retail-server request from the article's fields and the account's marchantId, and hands it to
 * the loader. The listener clears the loading state on either outcome first. It then either passes
 * the response text to onUploadSuccess or shows the error message as a toast.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle
import java.lang.reflect.Type

internal class ArticleEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<ArticleUploadContract.ArticleUploadContractView>(model),
    ArticleUploadContract.ArticleUploadContractPresenter {
    override fun onUpdateCheckDone() {}
    override fun saveArticle(article: AgentArticle?) {
        view?.showLoading()
        // The path is chosen by articleId: null or "" sends article/addArticle, while an id such
        // as "42" sends article/updateArticle. A null article takes the add path with every
        // article param null.
        var request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path(if (article?.articleId.isNullOrEmpty()) "article/addArticle" else "article/updateArticle")
                    .param("articleCover", article?.articleCover)
                    .param("articleId", article?.articleId)
                    .param("articleTitle", article?.articleTitle)
                    .param("linkUrl", article?.linkUrl)
                    .param("marchantId", AccountManager.getInstance().shopAccount?.marchantId)
            )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(t: String?) {
                this@ArticleEditPresenter.view?.dismissLoading()
                this@ArticleEditPresenter.view?.onUploadSuccess(t)
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so the
                // loader parses an HttpResponse holding a nullable String.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                this@ArticleEditPresenter.view?.dismissLoading()
                this@ArticleEditPresenter.view?.showToast(msg)
            }
        }, request)
    }
}
