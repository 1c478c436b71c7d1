/*
 * Loads a paged list of moments filtered by one audit status, and approves or rejects single
 * moments. The status is fixed for each instance and is sent with every page request from
 * createRequest. Approve and reject each show loading, post one request through the shared loader
 * and, on success, hand pos back to the view; the reply body is not used.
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
import com.mellaro.merchant.android.retail.community.moment.MomentAuditContract.MomentAuditPresenter
import com.mellaro.merchant.android.retail.community.moment.MomentAuditContract.MomentAuditView
import java.lang.reflect.Type

/**
 * 动态审核列表mvp
 */
class MomentAuditPresenterImpl(model: MvpContracts.DataLoader?, private val status:Int) : PagingPresenter<MomentAuditView, PageBean<Moment>>(model), MomentAuditPresenter {

    /**
     * commentId and userId may be null and are passed to param unchanged; rejectReason is sent as
     * given, even when it is empty.
     */
    override fun rejectMoment(commentId: Long?, rejectReason: String, userId: Long?, pos: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("dynamic/audit/reject")
            .param("commentId", commentId)
            .param("userId", userId)
            .param("rejectReason", rejectReason))
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onRejectSuccess(pos)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The value sent as stick arrives through the interface's showComment parameter. pos is sent
     * to the server as position and is also returned to the view on success.
     */
    override fun approveMoment(commentId: Long?, stick: Int?, pos: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("dynamic/audit/apply")
            .param("commentId", commentId)
            .param("stick", stick)
            .param("position", pos))
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onApproveSuccess(pos)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type
            override fun onLoadDataFail(msg: String, code: Int) {
                // After the view has detached, the failure path does nothing, so no loading
                // dismissal or toast reaches a screen that is gone.
                if (!isViewAttached){
                    return
                }
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("dynamic/queryCommentList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("audit", status)
        )
    }

    /**
     * Parses each page as an HttpResponse of PageBean of Moment; the TypeToken subclass keeps
     * these generic arguments available to the parser at runtime.
     */
    override fun getDataType(): Type =object : TypeToken<HttpResponse<PageBean<Moment?>?>?>() {}.type
}
