/*
 * Pick counterpart of RebateExpressPresenter. It pages through rebate orders with orderType 3
 * instead of 1, filtered by activityId and orderState, and parses pages with PickPageTypeToken.
 * confirmDelivery posts the same confirmDelivery path with state 2 and wraps it in the loading
 * view.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import java.lang.reflect.Type

class RebatePickOrderListPresenter(model: MvpContracts.DataLoader, var activityId: Long?, var orderState: Int) :
    PagingPresenter<RebatePickOrderListC.View,PageBean<RebateOrder>>(model), RebatePickOrderListC.Presenter {

    /**
     * Loading is shown first and dismissed in both listener branches. Only success invokes the
     * callback; a failure toasts msg.
     */
    override fun confirmDelivery(expressCompany: String?, expressNo: String?, orderNumber: String?, callback: () -> Unit) {
        view?.showLoading()
        val request2 = RequestFactory.getInstance(mContext)
            .build(RetailServer()
                .path("activity/recommendRebate/confirmDelivery")
                .param("orderNumber", orderNumber)
                .param("expressCompany", expressCompany)
                .param("expressNo", expressNo)
                .param("state", 2)

            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                // The callback is invoked whether or not a view is attached, since the view calls
                // are null-safe.
                callback()
            }

            override fun getClassType(): Type {
                return PickStringTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request2)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/recommendRebate/orderList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("orderType", 3)
                    .param("activityId", if (activityId ==null || activityId ==0L) null else activityId)
                    .param("orderState", orderState)
            )
    }

    /**
     * The token's Type lets the reply be parsed into the generic page type even though generics
     * are erased at runtime.
     */
    override fun getDataType(): Type {
        return PickPageTypeToken().type
    }

}
