/*
 * Loads the merchant's blacklist page by page and removes single users from it. The paging base
 * class asks createRequest for each page's request and getDataType for how to parse the reply.
 * removeBlackUser runs outside paging: it sends its own request through the same loader and
 * reports back to the view by list position, so the view can drop that row without reloading.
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
import com.mellaro.merchant.android.retail.bean.BlackUser
import com.mellaro.merchant.android.retail.community.moment.BlackUserListContract.BlackUserListPresenter
import com.mellaro.merchant.android.retail.community.moment.BlackUserListContract.BlackUserListView
import java.lang.reflect.Type

/**
 * 用户黑名单
 *
 */
class BlackUserListPresenterImpl(model: MvpContracts.DataLoader?) : PagingPresenter<BlackUserListView, PageBean<BlackUser>>(model), BlackUserListPresenter {

    override fun createRequest(): RepoRequest {
       return RequestFactory.getInstance(mContext).build(
            RetailServer().path("blackList/list")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    /**
     * An anonymous TypeToken subclass keeps the full generic type at runtime, so the reply can be
     * parsed as an HttpResponse holding a page of BlackUser.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBean<BlackUser?>?>?>() {}.type

    override fun removeBlackUser(id: Long, pos: Int) {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(mContext).build(RetailServer().path("blackList/pull")
                .param("id", id).param("position", pos))
        // pos reaches the callbacks only through this closure. The reply body is ignored, and
        // success alone tells the view to remove row pos.
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(`object`: String?) {
                view?.dismissLoading()
                view?.onRemoveSuccess(pos)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
