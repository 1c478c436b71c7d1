/*
 * Loads a paged list of group-buy orders from the retail server and sends delivery confirmations
 * for single orders. createRequest builds each page request from the base class's pageCurr and
 * pageSize plus the activityId, orderState and sendOrderNo filters given to the constructor.
 * getDataType tells the loader how to parse a page. confirmDelivery is separate from paging: it
 * shows a loading indicator, posts the express details, then dismisses the indicator and either
 * runs the caller's callback on success or toasts the server message on failure.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import java.lang.reflect.Type

class GroupBuyExpressOrderPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int,
    var sendOrderNo: String? = null
) : PagingPresenter<GroupBuyExpressOrderListContract.View2, PageBean<GroupBuyOrder>>(model),
    GroupBuyExpressOrderListContract.Presenter {
    /**
     * The callback runs only on success. The state parameter is fixed at 2 in every call, and null
     * arguments are passed to param as they are.
     */
    override fun confirmDelivery(
        expressCompany: String?,
        expressNo: String?,
        orderNumber: String?,
        callback: () -> Unit
    ) {
        view?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/groupBooking/confirmDelivery")
                .param("orderNumber", orderNumber)
                .param("expressCompany", expressCompany)
                .param("expressNo", expressNo)
                .param("state", 2)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            // Generic type arguments are erased at runtime, so a TypeToken subclass supplies the
            // full reply type for parsing.
            override fun getClassType(): Type = ConfirmResultTypeToken().type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/groupBooking/orderList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("orderType", 1)
                .param("sendOrderNo", sendOrderNo)
                // an activity id of 0 means no activity filter
                .param("activityId", if (activityId != null && activityId != 0L) activityId else null)
                .param("orderState", orderState)
        )
    }

    override fun getDataType(): Type = OrderPageTypeToken().type

}
