/*
 * Extends the selection presenter with a delete request: it shows loading, posts the commodity id
 * to the remove endpoint through the loader, and on success hands the row position back to the
 * caller's callback; on failure it shows the server message.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectPresenter
import java.lang.reflect.Type

class GoodsRepositoryManagerPresenterImpl(mModel: MvpContracts.DataLoader) : GoodsRepositorySelectPresenter(mModel),
    GoodsRepositoryManagerC.GoodsRepositoryManagerPresenter {

    override fun deleteGoods(goodsId: Long, position: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val req = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("commodity/warehouse/remove")
                .param("id", goodsId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The response body is not inspected; any success dismisses loading and reports the
            // original position.
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback.invoke(position)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            // Touches the view only while it is attached, so a failure after the screen is gone is
            // dropped silently and the callback never runs.
            override fun onLoadDataFail(msg: String, code: Int) {
                if (isViewAttached()) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            }
        }, req)
    }
}
