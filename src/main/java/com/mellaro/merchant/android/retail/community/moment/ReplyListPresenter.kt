/*
 * Pages through the replies under one comment and adds or deletes replies. The constructor's
 * commentId fixes which comment createRequest queries. pageCurr and pageSize come from the
 * PagingPresenter base, which also uses getDataType to read each page. deleteReply and addReply
 * each show loading and send one request through the loader. If the view is still attached when
 * the result arrives, they dismiss loading and then either call the view back or toast the server
 * message.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.MomentReply
import java.lang.reflect.Type

class ReplyListPresenter(model: MvpContracts.DataLoader, private val commentId: Long?) :
    PagingPresenter<ReplyContract.ReplyView, PageBean<MomentReply>>(model), ReplyContract.ReplyPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("dynamic/queryReplyList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("commentId", commentId)
        )
    }

    override fun getDataType(): Type {
        return ReplyPageType().type
    }

    /**
     * Both actions dereference view with !! before sending, so they must be called only while a
     * view is attached. The callbacks check attachment again because the view may go away while
     * the request runs.
     */
    override fun deleteReply(id: Long?, position: Int, childPosition: Int) {
        view!!.showLoading()

        // The reply id is sent under the key reportId. position and childPosition are never sent;
        // they only pass back to onReplyDeleted, which tells the view whether a top-level reply or
        // a nested one is gone.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("dynamic/deleteReply")
                    .param("reportId", id)
            )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                if (isViewAttached().not()) return
                view!!.dismissLoading()
                view!!.onReplyDeleted(position, childPosition)
            }

            override fun getClassType(): Type {
                return DeleteReplyResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (isViewAttached().not()) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * Only userName and userReplyName pass through FormatUtil.safeText. The other values,
     * including nulls, are sent as given.
     */
    override fun addReply(
        userId: Long?, commentId: Long?, content: String?, parentId: Long?,
        userName: String?, userReplyName: String?, userReplyId: Long?
    ) {
        view!!.showLoading()
        // Inside addReply, the commentId parameter shadows the constructor property. The reply
        // therefore goes to whatever comment the caller passes, which can differ from the one
        // being listed.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("dynamic/addReply")
                    .param("userId", userId)
                    .param("commentId", commentId)
                    .param("content", content)
                    .param("parentId", parentId)
                    .param("userReplyName", FormatUtil.safeText(userReplyName))
                    .param("userReplyId", userReplyId)
                    .param("userName", FormatUtil.safeText(userName))
            )

        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                if (isViewAttached().not()) return
                // The success toast is shown before loading is dismissed and before onReplyAdded
                // runs, and the server's result string is not used.
                view!!.showToast(
                    context
                        .getString(
                            R.string.retail_moment_detail_reply_success
                        )
                )
                view!!.dismissLoading()
                view!!.onReplyAdded()
            }

            override fun getClassType(): Type {
                return AddReplyResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (isViewAttached().not()) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * ReplyPageType describes each list page for getDataType. The two action tokens only let the
     * listener parse a String result.
     */
    private class ReplyPageType : TypeToken<HttpResponse<PageBean<MomentReply>>>()
    private class DeleteReplyResultType : TypeToken<HttpResponse<String>>()
    private class AddReplyResultType : TypeToken<HttpResponse<String>>()
}
