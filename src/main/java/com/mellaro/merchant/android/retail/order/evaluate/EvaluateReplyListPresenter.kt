/*
 * Loads pages of replies for one comment and submits a merchant reply to an evaluation.
 * createRequest builds each page request from the base's pageSize and pageCurr plus commentId, and
 * getDataType tells the parser to expect a paged EvaluateReply response. submitReply shows a
 * loading indicator and posts to order/evaluateComment through the same loader. The indicator is
 * dismissed on both success and failure.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply
import java.lang.reflect.Type

class EvaluateReplyListPresenter(loader: MvpContracts.DataLoader?, private val commentId: Long?) : PagingPresenter<EvaluateReplyContract.ReplyView, PageBean<EvaluateReply>>(loader), EvaluateReplyContract.ReplyPresenter {


    override fun submitReply(id: Long?, content: String?, state: Int) {

        view?.showLoading()

        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/evaluateComment")
                .param("id", id)
                .param("marchantContent", content)
                .param("evaluateState", state)
        )
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                // The reply endpoint's body is parsed as an HttpResponse with a nullable string
                // payload; its value is not used.
                return StringResponseTypeToken().type
            }

            override fun onLoadDataSuccess(t: String?) {
                view?.showToast("回复用户评价成功")
                view?.dismissLoading()
                // The view receives the submitted content and state rather than server data, so it
                // can update without reloading.
                view?.onReplyUpdated(content, state)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                // The server's failure message is shown as is, and the view is not told of any
                // update.
                view?.showToast(msg)
            }
        }, request)

    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/CommentReplyList")
                .param("pageSize", this.pageSize)
                .param("pageCurr", this.pageCurr)
                .param("commentId", this.commentId)
        )

    }

    override fun getDataType(): Type {
        return PageResponseTypeToken().type
    }
}
