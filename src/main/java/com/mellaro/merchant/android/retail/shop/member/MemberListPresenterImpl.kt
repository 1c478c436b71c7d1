/*
 * Loads the member list page by page, filtered by the view's search key, and changes a single
 * member's level. Page requests go through the paging base, while updateMemberLevel sends its own
 * request through the shared loader. It shows a loading indicator before the request and dismisses
 * it on both success and failure.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.Member
import java.lang.reflect.Type

class MemberListPresenterImpl(model: MvpContracts.DataLoader?) :
    PagingPresenter<MemberContract.MemberView, PageBean<Member>>(model),
    MemberContract.MemberPresenter {

    override fun getDataType(): Type {
        return MemberListType().type
    }

    override fun createRequest(): RepoRequest {
        // The search key is read from the view each time a page request is built, so it is null
        // when no view is attached or the view returns no key.
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/list")
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
                    .param("searchValue", view?.getSearchKey())
            )
    }

    override fun updateMemberLevel(id: Long?, levelId: Long?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/updateLevel")
                    .param("levelId", levelId)
                    .param("id", id)
            )
        // On success the view gets back the levelId that was sent rather than a value from the
        // reply, and a null levelId is passed through unchanged.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                view?.onLevelUpdated(levelId)
            }

            override fun getClassType(): Type {
                return MemberLevelUpdateResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
