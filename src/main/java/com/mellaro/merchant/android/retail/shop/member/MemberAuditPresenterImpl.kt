/*
 * Loads membership applications page by page and sends approve or reject decisions for single
 * entries. The paging base asks getDataType and createRequest for each page, while approveAudit
 * and rejectAudit each build their own request and hand it to the shared loader with a listener.
 * Both decisions show a loading indicator first and dismiss it on success and on failure alike.
 * Success calls back to the view with the original list position, and failure shows the server
 * message as a toast.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberAudit
import java.lang.reflect.Type

class MemberAuditPresenterImpl(mModel: MvpContracts.DataLoader) :
    PagingPresenter<MemberAuditContract.MemberAuditView, PageBean<MemberAudit>>(
        mModel
    ), MemberAuditContract.MemberAuditPresenter {
    override fun getDataType(): Type {
        return MemberAuditListType().type
    }

    override fun createRequest(): RepoRequest {
        // Built fresh for each page, so the pageSize and pageCurr values current at call time are
        // sent, along with a fixed audit filter of 0.
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/applyList")
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
                    .param("audit", 0)
            )
    }

    override fun approveAudit(id: Long, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/audit/apply")
                    .param("applyId", id)
            )
        // The reply is parsed with ApplyAuditResultType, and its string content is ignored; the
        // position is never sent to the server and is only echoed back so the view can update that
        // row.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                view?.dismissLoading()
                view?.onAuditApproved(position)
            }

            override fun getClassType(): Type {
                return ApplyAuditResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun rejectAudit(id: Long, reason: String?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/audit/reject")
                    .param("applyId", id)
                    .param("refuse", reason)
            )
        // Same flow as approveAudit, but the reason goes out as the refuse parameter and may be
        // null.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                view?.onAuditRejected(position)
            }

            override fun getClassType(): Type {
                return RejectAuditResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
