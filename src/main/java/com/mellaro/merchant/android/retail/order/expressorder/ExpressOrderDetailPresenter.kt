/*
 * Loads one express order's detail and submits its shipping details, showing a loading state on
 * the view around each call. Both methods build a RetailServer path with parameters, turn it into
 * a RepoRequest through RequestFactory for the current context, and pass it to the inherited
 * loader with an HttpDataListener. The listener's getClassType names the wrapped response type the
 * loader parses into, and its success or fail callback runs when the call ends. Each callback
 * dismisses loading before it shows a result or a toast.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import java.lang.reflect.Type

class ExpressOrderDetailPresenter(var model: HttpModel, private val uniqueId: String?) :
    BasePresenter<ExpressOrderListContract.View2>(model), ExpressOrderListContract.Presenter {

    override fun onUpdateCheckDone() {
        view?.showLoading()
        // The constructor's uniqueId is sent as it is, with no null check before the call.
        val request: RepoRequest = RequestFactory.getInstance(this.context)
            .build(RetailServer().path("order/queryCityOrderDetails").param("uniqueId", uniqueId))
        loader.toLoadData(object : HttpDataListener<ExpressOrder>() {
            override fun onLoadDataSuccess(data: ExpressOrder) {
                view?.dismissLoading()
                view?.showOrderDetail(data)
            }

            override fun getClassType(): Type {
                return ExpressOrderResponseType().type
            }

            override fun onLoadDataFail(error: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(error)
            }

        }, request)
    }

    override fun sendExpress(express: String?, expressNO: String?, orderUniqueId: String?) {
        view?.showLoading()
        // This call uses the orderUniqueId argument, not the constructor's uniqueId, and always
        // sends state 2 along with the courier company and tracking number.
        val orderAction = RetailServer().path("order/operationCityOrder")
            .param("uniqueId", orderUniqueId)
            .param("expressCompany", express)
            .param("expressNo", expressNO)
            .param("state", 2)
        val request: RepoRequest = RequestFactory.getInstance(this.context).build(orderAction)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                // After a successful dispatch, the view switches to its empty state instead of
                // reloading the detail.
                view?.showEmptyView()
            }

            override fun getClassType(): Type {
                return OperationResponseType().type
            }

            override fun onLoadDataFail(error: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(error)
            }

        }, request)
    }
}
