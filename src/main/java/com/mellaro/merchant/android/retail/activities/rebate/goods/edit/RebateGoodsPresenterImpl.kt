/*
 * Loads and saves one goods item of the recommend-rebate activity for its edit screen. Both calls
 * show the view's loading state first and dismiss it in either outcome. On success they pass the
 * result onward; on failure they toast the server message. Saving picks add or edit from the goods
 * itself and reports back through the caller's lambda instead of the view, so the caller decides
 * what follows a save.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.edit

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
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import java.lang.reflect.Type

class RebateGoodsPresenterImpl(mModel: MvpContracts.DataLoader?) :
    BasePresenter<RebateGoodsContract.RebateGoodsView>(
        mModel
    ), RebateGoodsContract.RebateGoodsPresenter
{
    override fun saveGoods(goods: RebateGoods, callback: () -> Unit) {
        // Loading is shown before the request is built, and both listener branches dismiss it.
        view?.showLoading()
        // A commodityId of null or 0 is treated as new and goes to add; any other id goes to edit.
        // The whole goods object is serialised by Gson into the json param of a JSON POST body.
        val request = RequestFactory.getInstance(context).createRequest(
            RetailServer().path(
                if (goods.commodityId != null && goods.commodityId != 0L)
                    "activity/recommendRebate/commodity/edit"
                else
                    "activity/recommendRebate/commodity/add"
            ).param("json", GsonProvider.getGson().toJson(goods)),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            // The returned GoodsInfo is not used; success only clears loading and runs the
            // callback, and failure skips the callback.
            override fun onLoadDataSuccess(response: GoodsInfo?) {
                view?.dismissLoading()
                callback.invoke()
            }

            // The type token has to agree with the listener's GoodsInfo type argument for the
            // answer to parse into it.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GoodsInfo?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    // commodityId is sent as given, including null; the loaded goods reach the view via
    // onGoodsLoaded.
    override fun loadGoodsDetails(commodityId: Long?) {
        view?.showLoading()
        // Unlike saveGoods, this uses build() with no explicit method or body type, so
        // RequestFactory's defaults apply.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/recommendRebate/commodity/details")
                    .param("commodityId", commodityId)
            )
        loader.toLoadData(object : HttpDataListener<RebateGoods>() {
            // Declared non-null, unlike the nullable GoodsInfo in saveGoods, and passed to
            // onGoodsLoaded unchanged.
            override fun onLoadDataSuccess(response: RebateGoods) {
                view?.dismissLoading()
                view?.onGoodsLoaded(response)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<RebateGoods>>() {}.type
            }

            // A failed load only toasts; onGoodsLoaded is not called, so the view keeps what it
            // already showed.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun onUpdateCheckDone() {

    }
}
