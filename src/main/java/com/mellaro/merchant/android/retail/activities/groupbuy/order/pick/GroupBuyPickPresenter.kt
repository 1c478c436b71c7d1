/*
 * Loads pages of group-buy orders for one list and sends delivery confirmations to the retail
 * server. The paging base class calls createRequest for each page, which reads the current page
 * position and the filter fields. getDataType tells the loader how to parse the paged reply. The
 * filters activityId, orderState and sendOrderNo are mutable and are read only when a request is
 * built, so a change applies from the next load on. confirmDelivery builds its own request, shows
 * a loading state, and ends it on either outcome.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import java.lang.reflect.Type

class GroupBuyPickPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int,
    var sendOrderNo: String? = null
) : PagingPresenter<GroupBuyPickContract.View2, PageBean<GroupBuyOrder>>(model),GroupBuyPickContract.Presenter {
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/groupBooking/orderList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("orderType", 3)
                    .param("sendOrderNo", sendOrderNo)
                    .param("activityId",activityId.run {
                        // Null and zero are both sent as null, so 0L becomes null while 42L passes
                        // through unchanged.
                        if (this == null || this == 0L) return@run null
                        else return@run this
                    })
                    .param("orderState", orderState)
            )
    }

    override fun getDataType(): Type {
        return OrderPageType().type
    }

    override fun confirmDelivery(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/groupBooking/confirmDelivery")
                    .param("orderNumber", orderNumber)
                    .param("expressCompany", expressCompany)
                    .param("expressNo", expressNo)
                    .param("state", 2)
            )
        // On failure the callback is skipped and only the server's message is shown, so the
        // caller's follow-up runs on success alone.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                // The reply is parsed as a string payload, which matches this listener's generic
                // type.
                return ConfirmResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
