/*
 * Loads and saves one seckill commodity for the edit screen. Both calls show loading, build a
 * request through RequestFactory, and pass it to the shared loader with an HttpDataListener whose
 * TypeToken tells Gson the wrapped response type. Loaded details reach the view through
 * onGoodsLoaded, while a save reports completion only through the caller's callback. Every failure
 * dismisses loading and toasts the server message.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod.POST
import com.elmetec.live.framework.repo.request.RepoRequest.BodyType.JSON
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import java.lang.reflect.Type

class SeckillGoodsEditPresenterImpl(model: MvpContracts.DataLoader?) :
    BasePresenter<SeckillGoodsEditContract.SeckillGoodsEditView>(model),
    SeckillGoodsEditContract.SeckillGoodsEditPresenter {
    override fun saveGoods(goods: SeckillGoods, callback: () -> Unit) {
        view?.showLoading()
        val factory = RequestFactory.getInstance(context)
        // A null or zero commodityId counts as a new commodity and goes to the add path. Any other
        // id, for example 42, goes to the edit path.
        val requestUrl =
            if (goods.commodityId == null || goods.commodityId == 0L) "activity/secondsKill/commodity/add" else "activity/secondsKill/commodity/edit"
        // The whole goods object is serialized by the shared Gson instance and sent as the "json"
        // parameter of a POST request built with the JSON body type.
        val request = factory.createRequest(
            RetailServer().path(requestUrl)
                .param("json", GsonProvider.getGson().toJson(goods)),
            POST, JSON
        )
        val listener = object : HttpDataListener<GoodsInfo?>() {
            override fun onLoadDataSuccess(t: GoodsInfo?) {
                view?.let { v ->
                    v.dismissLoading()
                }
                // The callback fires only on success, so a failed save leaves it uncalled.
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return GoodsSaveTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.let { v ->
                    v.dismissLoading()
                }
                view?.let { v ->
                    v.showToast(msg)
                }
            }
        }
        loader.toLoadData(listener, request)
    }

    /**
     * goodsId may be null and is passed as the commodityId parameter without a check.
     */
    override fun loadGoodsDetail(goodsId: Long?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/secondsKill/commodity/details")
                    .param("commodityId", goodsId)
            )
        val listener = object : HttpDataListener<SeckillGoods>() {
            override fun onLoadDataSuccess(t: SeckillGoods) {
                view?.let { v ->
                    v.dismissLoading()
                }
                view?.let { v ->
                    v.onGoodsLoaded(t)
                }
            }

            override fun getClassType(): Type {
                return GoodsDetailTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.let { v ->
                    v.dismissLoading()
                }
                view?.let { v ->
                    v.showToast(msg)
                }
            }
        }
        loader.toLoadData(listener, request)
    }

    /**
     * The body is empty, so this presenter takes no action when the update check finishes.
     */
    override fun onUpdateCheckDone() {}
}
