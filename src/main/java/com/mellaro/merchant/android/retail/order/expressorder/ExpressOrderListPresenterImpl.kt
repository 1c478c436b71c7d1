/*
 * Supplies PagingPresenter with the request and parse type for the paged express-order list. Each
 * request filters by the state given at construction. It asks for the pageCurr and pageSize values
 * the base holds at the moment createRequest runs. getDataType tells the base to parse responses
 * as an HttpResponse wrapping PageBean<ExpressOrder>.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import java.lang.reflect.Type

class ExpressOrderListPresenterImpl(loader: MvpContracts.DataLoader?, private val state: Int) : PagingPresenter<ExpressOrderListContract2.ExpressOrderListView, PageBean<ExpressOrder>>(loader),
    ExpressOrderListContract2.ExpressOrderListPresenter {
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(
            context
        )
            .build(
                RetailServer().path("order/queryCityOrderList")
                    .param("state", state)
                    .param("orderType", 1)
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    override fun getDataType(): Type {
        return ExpressOrderPageType().type
    }


}
