/*
 * Loads paged flash-sale orders for one activity and order state, and confirms shipment of a
 * single order. The paging base class calls createRequest for each page, using its current
 * pageCurr and pageSize, and parses the reply with the type from getDataType. confirmDelivery is
 * separate from paging. It shows a loading indicator, sends the courier details through the shared
 * loader, and hides the indicator on both success and failure. The caller's callback runs only
 * after a successful reply.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.pick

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

class SeckillOrderPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long?,
    var orderState: Int
) : PagingPresenter<SeckillPickOrderListC.View, PageBean<SeckillOrder>>(model),
    SeckillPickOrderListC.Presenter {

    /**
     * The anonymous TypeToken subclass keeps the full nested generic type at runtime, so the
     * response parser can build the page of SeckillOrder items instead of working from an erased
     * raw type.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBean<SeckillOrder>>>() {}.type

    override fun createRequest(): RepoRequest {
        val factory = RequestFactory.getInstance(mContext)
        // Every list request sends orderType as 3, whatever orderState is set to.
        val baseServer = RetailServer().path("activity/secondsKill/orderList")
            .param("pageCurr", pageCurr)
            .param("pageSize", pageSize)
            .param("orderType", 3)
        return factory.build(
            baseServer
                // an id of 0 means no activity filter
                .param("activityId", if (activityId == 0L) null else activityId)
                .param("orderState", orderState)
        )
    }

    /**
     * The three string arguments are passed on as request parameters unchanged, nulls included,
     * and state is always sent as 2.
     */
    override fun confirmDelivery(expressCompany: String?, expressNo: String?, orderNumber: String?,callback:() -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/secondsKill/confirmDelivery")
                .param("orderNumber", orderNumber)
                .param("expressCompany", expressCompany)
                .param("expressNo", expressNo)
                .param("state", 2)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>() {}.type

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            // On failure the callback is skipped, so the caller's follow-up step does not run, and
            // the server message is shown as a toast.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
