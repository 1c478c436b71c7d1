/*
 * Adds commodity deletion to the goods-select presenter. It shows loading, builds a request to the
 * delete endpoint with commodityId, and runs it through the loader. On success it dismisses
 * loading and calls back with the untouched position. On failure it shows the error as a toast.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectPresenterImpl
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import java.lang.reflect.Type

class RebateGoodsManagerPresenter(mModel: MvpContracts.DataLoader) :
    RebateGoodsSelectPresenterImpl(mModel), RebateGoodsManagerC.Presenter {
    override fun deleteCommodity(commodityId: Long, position: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/recommendRebate/commodity/delete")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // The reply is parsed as HttpResponse<String?>, and its data value is ignored
                // beyond signalling success.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // The position is passed back exactly as received, so the caller removes the row
                // it recorded before the request.
                callback(position)
            }

            override fun onLoadDataFail(errorMsg: String, errorCode: Int) {
                // On failure with the view detached, it returns early, so neither the dismissal
                // nor the toast runs.
                if (!isViewAttached()) return
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }
        }, request)
    }
}
