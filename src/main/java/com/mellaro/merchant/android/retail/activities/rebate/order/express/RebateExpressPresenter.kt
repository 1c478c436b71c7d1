/*
 * Serves the express rebate order list. Its createRequest and getDataType overrides give the
 * paging base class the page request and the type to parse its reply into. sendExpress confirms
 * delivery of a single order. Both requests are built through RequestFactory with a RetailServer
 * path. The list asks for orderType 1, filtered by the activityId and orderState given at
 * construction.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import java.lang.reflect.Type

class RebateExpressPresenter(model: MvpContracts.DataLoader, var activityId: Long?, var orderState: Int) :
    PagingPresenter<RebateExpressOrderListC.View,PageBean<RebateOrder>>(model), RebateExpressOrderListC.Presenter {

    /**
     * Shows loading and posts orderNumber, expressCompany and expressNo with a fixed state of 2.
     * Loading is dismissed on either outcome. The callback runs only on success; a failure shows
     * the server message as a toast instead.
     */
    override fun sendExpress(expressCompany: String?, expressNo: String?, orderNumber: String?, callback: () -> Unit) {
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
                // This runs even when no view is attached, because only the view calls use safe
                // calls.
                callback()
            }

            override fun getClassType(): Type {
                // The reply body is parsed as a plain String, and its content is not read here.
                return ExpressStringTypeToken().type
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
                    .param("orderType", 1)
                    .param("activityId", if (activityId ==null || activityId==0L) null else activityId)
                    .param("orderState", orderState)
            )
    }

    override fun getDataType(): Type {
        return ExpressPageTypeToken().type
    }

}
