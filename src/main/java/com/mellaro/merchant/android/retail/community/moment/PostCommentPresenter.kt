/*
 * Publishes a new post in one POST request with a file body. The request carries text, an optional
 * list of files and an optional commodity id. The view shows loading until the loader's listener
 * either reports onCommentPublished or shows the failure message as a toast.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

class PostCommentPresenter(loader: MvpContracts.DataLoader?) : BasePresenter<PostContract.PostView>(loader),
    PostContract.PostPresenter {

    override fun onUpdateCheckDone() {

    }

    override fun publishComment(content: String, list: List<File>?, commodityId: Long?) {
        view?.showLoading()
        // Line breaks are removed rather than turned into spaces, so "a\nb" is sent as "ab". The
        // file list and commodityId are passed as given, null included.
        val req = RequestFactory.getInstance(context).createRequest(
            RetailServer().path("dynamic/addComment")
                .param("content", content.replace("\n", ""))
                .param("file", list)
                .param("commodityId", commodityId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.FILE
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onCommentPublished()
            }

            override fun getClassType(): Type {
                return PublishResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, req)
    }

    /**
     * Only the captured type matters here; the String result is ignored on success.
     */
    private class PublishResultType : TypeToken<HttpResponse<String>>()
}
