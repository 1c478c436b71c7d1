/*
 * Loads pick points page by page and removes them on request. createRequest builds the list
 * request from the pageCurr and pageSize kept by the paging base class, and getDataType tells the
 * parser to expect a page of PickAddress. removePickAddress sends the ids to the remove path and,
 * on success, passes the caller's position back so the view can update that row.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PickAddress
import java.lang.reflect.Type

class PickPointListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<PickPointContract.View2, PageBean<PickAddress>>(model),
    PickPointContract.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("marchant/takeGoodsPoint/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<PickAddress?>?>>() {}.type
    }

    override fun removePickAddress(ids: String?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("marchant/takeGoodsPoint/remove").param("ids", ids))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                view?.onRemoveSuccess(position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
