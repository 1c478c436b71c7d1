/*
 * Loads pages of city-delivery seckill orders and sends the self-delivery confirmation for one
 * order. createRequest fills in the paging base's current pageCurr and pageSize, and getDataType
 * tells it how to parse each reply. activityId and orderState, fixed by the fragment at
 * construction, narrow the query. confirmDelivery builds its own request outside the paging flow
 * and wraps it in a loading indicator. It hands success to the caller's callback and failure to a
 * toast.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.city

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import java.lang.reflect.Type

class SeckillCityOrderListPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int
) :
    PagingPresenter<SeckillCityOrderListC.View, PageBean<SeckillOrder>>(model),
    SeckillCityOrderListC.Presenter {
    override fun getDataType(): Type {
        // The full response wrapper type is needed because generic arguments are erased at
        // runtime, and the anonymous TypeToken subclass keeps them.
        return object : TypeToken<HttpResponse<PageBean<SeckillOrder>>>() {}.type
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory
            .getInstance(mContext)
            .build(
                RetailServer().path("activity/secondsKill/orderList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("orderType", 2)
                    // 0 means no activity filter
                    .param("activityId", activityId?.takeIf { it != 0L })
                    .param("orderState", orderState)

            )
    }

    override fun confirmDelivery(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit
    ) {
        // Both listener outcomes below dismiss the loading shown here.
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("activity/secondsKill/confirmDelivery")
                    .param("orderNumber", orderNumber)
                    .param("expressCompany", expressCompany)
                    .param("expressNo", expressNo)
                    .param("state", 2)
            )
        // The reply body is parsed as a plain String and not used; only success or failure matters
        // to the caller.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                // The callback is not called here, so the caller keeps its row unchanged.
                view?.showToast(msg)
            }
        }, request)
    }
}
