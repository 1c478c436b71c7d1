/*
 * Fetches share data for one commodity and hands it to the view. loadGoodsShare builds a request
 * for the commodity/share path with the commodityId and passes it to the DataLoader along with a
 * listener. On success the listener ends loading and delivers the GoodsShare; on failure it ends
 * loading and shows the message as a toast.
 */
package com.mellaro.merchant.android.retail.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsShare
import java.lang.reflect.Type

class GoodsSharePresenter(loader: MvpContracts.DataLoader?) :
    BasePresenter<GoodsShareContract.View2>(loader),
    GoodsShareContract.Presenter {

    override fun onUpdateCheckDone() {

    }

    override fun loadGoodsShare(commodityId: Long?) {
        // Both listener outcomes call dismissLoading, balancing this call.
        view?.showLoading()
        var request: RepoRequest = RequestFactory.getInstance(context).build(
            RetailServer().path("commodity/share")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<GoodsShare>() {
            override fun onLoadDataSuccess(t: GoodsShare?) {
                view?.dismissLoading()
                view?.showGoodsShare(t)
            }

            // TypeToken keeps the full generic type HttpResponse<GoodsShare?>, which erasure would
            // drop, so the response can be parsed into its wrapper.
            override fun getClassType(): Type =
                object : TypeToken<HttpResponse<GoodsShare?>?>() {}.type

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
