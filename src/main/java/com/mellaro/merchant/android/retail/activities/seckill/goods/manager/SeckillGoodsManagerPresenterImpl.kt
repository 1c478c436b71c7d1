/*
 * Adds delete to the shared selection presenter by sending the commodity id to the seckill delete
 * path. A loading indicator is shown before the request. On success the indicator is dismissed and
 * the original position is handed to the callback. On failure the indicator is dismissed and the
 * message is shown as a toast.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectPresenterBase
import java.lang.reflect.Type

class SeckillGoodsManagerPresenterImpl constructor(
    mModel: MvpContracts.DataLoader
): SeckillGoodsSelectPresenterBase(mModel), SeckillGoodsManagerC.SeckillGoodsManagerPresenter {
    override fun deleteCommodity(commodityId: Long, position: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("activity/secondsKill/commodity/delete")
                .param("commodityId", commodityId))
        loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback?.invoke(position)
            }

            override fun getClassType(): Type {
                // The body is typed as HttpResponse of a nullable string; its content is never
                // read, only whether the call succeeded.
                return object :  TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // A failure that arrives after the view has detached is dropped, so no toast
                // appears once the screen is gone.
                if (!isViewAttached()) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
