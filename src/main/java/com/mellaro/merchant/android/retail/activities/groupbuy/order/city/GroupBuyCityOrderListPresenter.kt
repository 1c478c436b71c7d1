/*
 * Builds the paged order-list request and the delivery-confirmation request for these group-buy
 * orders. PagingPresenter supplies pageCurr, pageSize, mContext and the loader. The constructor
 * values fix the same filter for every page. confirmDelivery shows a loading indicator and posts
 * through the loader. On either outcome it dismisses the indicator, and it runs the callback only
 * on success.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.city

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import java.lang.reflect.Type

class GroupBuyCityOrderListPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int,
    var sendOrderNo:String? = null
) : PagingPresenter<GroupBuyCityOrderListC.View, PageBean<GroupBuyOrder>>(model),
    GroupBuyCityOrderListC.Presenter {

    override fun createRequest(): RepoRequest {
        val server = RetailServer().path("activity/groupBooking/orderList")
            .param("pageCurr", pageCurr)

            .param("orderType", 2)
            .param("pageSize", pageSize)
            .param("sendOrderNo", sendOrderNo)

        return RequestFactory.getInstance(mContext).build(
            server
                .param("activityId", if (activityId != null && activityId != 0L) activityId else null)
                .param("orderState", orderState)

        )
    }


    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic arguments of
        // HttpResponse<PageBean<GroupBuyOrder>> at runtime, so Gson can parse the page into
        // GroupBuyOrder items.
        return object : TypeToken<HttpResponse<PageBean<GroupBuyOrder>>>() {}.getType()
    }



    override fun confirmDelivery(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit,
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/groupBooking/confirmDelivery")
                .param("orderNumber", orderNumber)
                .param("expressCompany", expressCompany)
                .param("expressNo", expressNo)
                .param("state", 2)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.getType()
            }

            // The string body of the response is ignored; only the fact that the call succeeded
            // matters.
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            // The server message is shown as a toast and the callback is not run, so the fragment
            // keeps the row in its list.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
