/*
 * Adds shelf management to the category goods presenter: changing an item's shelf state and
 * removing an item. Both report the list index back on success so the caller can update that row.
 * Each action shows the loading indicator and runs its request through the shared loader, and a
 * failure shows the server message. The listing request is rebuilt with the same category, page
 * size and page parameters as the parent.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class GoodsShelfPresenterImpl(loader: MvpContracts.DataLoader?) : GoodsClassifyPresenterImpl(loader), GoodsShelfContract.GoodsShelfPresenter {

    /**
     * The interface's i parameter is named index here. isShelves is sent as given and echoed back
     * with index, so index 3 with isShelves 1 ends in callback(3, 1).
     */
    override fun putAway(commodityId: Long, isShelves: Int, index: Int, callback: (Int, Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("commodity/putAway").param("commodityId", commodityId)
                    .param("isShelves", isShelves)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback(index, isShelves)
            }

            override fun onLoadDataFail(msg: String, from: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun removeGoods(commodityId: Long, index: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("commodity/remove").param("commodityId", commodityId)
                    .param("state", 2)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback(index)
            }

            override fun onLoadDataFail(msg: String, from: Int) {
                // Unlike the other failure handlers, this one returns early when no view is
                // attached, so neither dismissLoading nor showToast is called.
                if (!isViewAttached) {
                    return
                }
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("commodity/queryCommodityList")
                    .param("commodityClassifyId", classifyId)
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )

    }
}
