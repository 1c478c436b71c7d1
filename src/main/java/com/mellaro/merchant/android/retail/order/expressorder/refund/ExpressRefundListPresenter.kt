/*
 * Loads the express refund list one page at a time by giving PagingPresenter a request builder and
 * a response type. createRequest reads the inherited pageCurr and pageSize on each call, so the
 * current paging position decides which page is fetched.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter
import java.lang.reflect.Type

class ExpressRefundListPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<ExpressRefundContract2.ExpressRefundListView, PageBean<ExpressAfter>>(mModel), ExpressRefundContract2.ExpressRefundListPresenterContract {
    /**
     * The state and orderType values are fixed, so every page shares the same filter and only the
     * paging fields change between calls.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("order/queryCityOrderList")
                .param("state", 5).param("orderType",1)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    /**
     * An anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so Gson
     * can parse the nested page type.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<ExpressAfter>?>?>() {}.type
    }
}
