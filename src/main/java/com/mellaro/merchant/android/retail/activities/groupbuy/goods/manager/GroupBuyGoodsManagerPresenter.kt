/*
 * Adds deletion to the goods list presenter. It shows loading, builds a request to the group-buy
 * commodity delete path with the commodity id, and hands it to the loader. The response is parsed
 * as an HttpResponse of String through HttpResponseType. On success it dismisses loading and calls
 * back with the original position; on failure it shows the message as a toast.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsPresenter
import java.lang.reflect.Type

/**
 * Describe: 团购商品管理
 *
 */

class GroupBuyGoodsManagerPresenter(mModel: MvpContracts.DataLoader) :
    GroupBuyGoodsPresenter(mModel),
    GroupBuyGoodsManagerContract.ManagerPresenter {
    override fun deleteCommodity(commodityId: Long, position: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("activity/groupBooking/commodity/delete")
                .param("commodityId", commodityId)
        )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return HttpResponseType().type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback(position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // The failure path stops here when the view is detached, so no loading dismissal
                // or toast is sent to a gone screen; the success path has no such check.
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
