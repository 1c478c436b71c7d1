/*
 * Backs the goods edit screen with two server calls: saving a goods record and fetching one
 * record's details. saveGoods serializes the whole object with Gson and posts it as a JSON body,
 * choosing the add or edit endpoint by its commodityId, then invokes the caller's callback on
 * success. loadGoodsDetail fetches by id and hands the parsed record to the view's onGoodsLoaded.
 * Each call shows the loading indicator first, hides it in both outcomes, and toasts the server
 * message on failure.
 */
package com.mellaro.merchant.android.retail.goods.repository.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import java.lang.reflect.Type

class GoodsEditPresenterImpl(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<GoodsEditContract.GoodsEditView>(dataLoader), GoodsEditContract.GoodsEditPresenter {
    override fun saveGoods(goods: ReopsotoryGoods, callback: () -> Unit) {
        view?.showLoading()
        // A commodityId of 0 marks a record not yet stored, so it goes to the add endpoint; any
        // other value, such as 42, goes to the edit endpoint.
        val request = RequestFactory.getInstance(context).createRequest(
            RetailServer()
                .path(
                    if (goods.commodityId==0L) "commodity/warehouse/add" else "commodity/warehouse/edit"
                )
                .param("json", GsonProvider.getGson().toJson(goods)),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        // The GoodsInfo returned by the server is not used; on success only the loading indicator
        // is hidden and the callback fires.
        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun onLoadDataSuccess(info: GoodsInfo?) {
                view?.dismissLoading()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GoodsInfo?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun loadGoodsDetail(id: Long?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("commodity/warehouse/detail")
                .param("commodityId", id)
        )
        // The response type here is declared non-null, unlike in the save call, so the parsed
        // record is passed to onGoodsLoaded as it is.
        loader.toLoadData(object : HttpDataListener<ReopsotoryGoods>() {
            override fun onLoadDataSuccess(goods: ReopsotoryGoods) {
                view?.dismissLoading()
                view?.onGoodsLoaded(goods)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<ReopsotoryGoods>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {

    }


}
