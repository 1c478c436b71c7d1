/*
 * Loads pages of member ranks from member/level/list and adds or removes single ranks through
 * member/level/add and member/level/remove. PagingPresenter drives the paging by calling
 * createRequest and getDataType. Add and remove skip that path and send their own requests through
 * the shared loader. Each edit shows loading, then either reports the added rank or removed
 * position back to the view, or toasts the server message on failure. No list reload happens here,
 * so the view must update its rows itself.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import java.lang.reflect.Type

class MemberRankEditPresenter(model: MvpContracts.DataLoader) : PagingPresenter<MemberRankEditContract.EditView, PageBean<MemberRank>>(model), MemberRankEditContract.EditPresenter {
    /**
     * pageCurr and pageSize are read each time the base class asks for a request, so each call
     * carries whatever page the paging state is on.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("member/level/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full generic type at runtime so Gson can
        // parse the HttpResponse wrapping PageBean of MemberRank.
        return object : TypeToken<HttpResponse<PageBean<MemberRank?>?>>() {}.type
    }

    override fun addRank(memberRank: MemberRank) {
        // view may be null once the screen is detached, so the callbacks below then do nothing.
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("member/level/add")
                    .param("id", memberRank.id)
                    .param("name", memberRank.name)
                    .param("threshold", memberRank.threshold)
                    .param("level", memberRank.level)
                    .param("fixed", memberRank.fixed)
                    .param("discount", memberRank.discount)

            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // The view gets the MemberRank that was passed in, not anything from the server;
                // the String body is ignored.
                view?.onRankAdded(memberRank)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // The reply is only parsed as a String inside HttpResponse, since neither edit
                // call reads its body.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

        }, request)
    }

    override fun removeRank(id: Long, pos: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("member/level/remove")
                    .param("id", id)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // pos never goes to the server; it is only echoed back so the view knows which row
                // to drop.
                view?.onRankRemoved(pos)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

        }, request)
    }
}
