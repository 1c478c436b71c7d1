/*
 * Loads pages of moment comments and lets the view delete a comment or change whether it is stuck
 * to the top. Paging runs through the PagingPresenter base, which this class feeds by overriding
 * createRequest and getDataType. Each action shows loading and hands one request to the loader.
 * Its listener then dismisses loading and either calls the view back or shows the failure message
 * as a toast.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.message.Moment
import java.lang.reflect.Type

class MomentCommentPresenter(loader: MvpContracts.DataLoader?) :
    PagingPresenter<MomentStatusContract.MomentStatusView, PageBean<Moment>>(loader),
    MomentStatusContract.MomentStatusPresenter {

    /**
     * Deletes the comment with this commentId through the deleteComment path. Position is not
     * sent; it only comes back in onMomentDeleted so the view knows which row to remove.
     */
    override fun deleteMoment(commentId: Long, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("dynamic/deleteComment")
                    .param("commentId", commentId)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onMomentDeleted(position)
            }

            override fun getClassType(): Type {
                return DeleteResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // If the view has detached by the time the request fails, this returns early, so
                // no toast or dismiss happens.
                if (isViewAttached().not()) return
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Each page query sends the base class's current pageSize and pageCurr with a fixed audit
     * value of 1, and no comment or moment filter.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("dynamic/queryCommentList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("audit", 1)
        )
    }

    override fun getDataType(): Type {
        return MomentPageType().type
    }

    /**
     * 置顶/取消置顶评论
     */
    override fun stickMoment(commentId: Long, stick: Int) {
        view?.showLoading()
        // The stick value is sent unchanged. onStickChanged carries no position or value, so the
        // view only learns that the call succeeded.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("dynamic/stick")
                    .param("commentId", commentId)
                    .param("stick", stick)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onStickChanged()
            }

            override fun getClassType(): Type {
                return StickResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (isViewAttached().not()) return
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Each TypeToken subclass captures its full generic type for getClassType or getDataType. Both
     * action results are read as HttpResponse<String>, and their body is not used.
     */
    private class DeleteResultType : TypeToken<HttpResponse<String>>()

    private class StickResultType : TypeToken<HttpResponse<String>>()

    // 精确匹配接口返回的 PageBean 类型
    private class MomentPageType : TypeToken<HttpResponse<PageBean<Moment>>>()
}
