/*
 * Serves a paged list of order items filtered by a time range and optionally by commodity.
 * loadOrder stores the filters and then calls onUpdateCheckDone; createRequest reads them back
 * when it builds the bigData/dataStatis/orderItemList request.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.OrderFinance
import java.lang.reflect.Type

internal class OrderFinancePresenter(model: MvpContracts.DataLoader)
    : PagingPresenter<OrderFinListC.View, PageBean<OrderFinance>>(model), OrderFinListC.Presenter {
    private var commodityId: Long? = null
    private var startTime: String? = null
    private var endTime: String? = null
    override fun createRequest(): RepoRequest {
        // The startTime field is sent under the parameter name beginTime.
        val server = RetailServer().path("bigData/dataStatis/orderItemList")
            .param("pageCurr",pageCurr)
            .param("pageSize",pageSize)
            .param("beginTime",startTime)
            .param("endTime",endTime)
        // Elvis binds tighter than >, so this is (commodityId ?: 0) > 0: a null, 0 or negative id
        // leaves the parameter out, while 12 adds commodityId=12.
        if (commodityId?:0L >0) {
            server.param("commodityId", commodityId)
        }
        return RequestFactory.getInstance(mContext).build(server)
    }

    override fun getDataType(): Type {
        // Kotlin nullability on OrderFinance does not reach the reflected Type, so the parser sees
        // the same type as PageBean<OrderFinance>.
        return object :TypeToken<HttpResponse<PageBean<OrderFinance?>>>(){}.type
    }

    /**
     * Filters are assigned before onUpdateCheckDone runs, so any request built from that point
     * carries the new values.
     */
    override fun loadOrder(commodityId: Long?, startTime: String, endTime: String) {
        this.commodityId = commodityId
        this.startTime = startTime
        this.endTime = endTime
        onUpdateCheckDone()
    }
}
