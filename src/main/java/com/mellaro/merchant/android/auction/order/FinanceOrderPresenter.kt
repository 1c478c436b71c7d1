/*
 * Loads the current merchant's financial order list one page at a time. createRequest posts the
 * page number, page size and merchant id as JSON to the financial/orderList path. getDataType
 * tells the parser to read the reply as an HttpResponse wrapping a PageBeanObj of
 * AuctionOrderFinance.
 */
package com.mellaro.merchant.android.auction.order

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionOrderFinance
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class FinanceOrderPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<AuctionOrderFinanceContract.View2, PageBeanObj<AuctionOrderFinance>>(model), AuctionOrderFinanceContract.Presenter {

    override fun createRequest(): RepoRequest {
        // pageCurr and pageSize are inherited from PagingPresenter, so each call sends whichever
        // page the presenter currently holds.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("financial/orderList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )

        return request
    }

    override fun getDataType(): Type {
        // The empty anonymous TypeToken subclass keeps the full nested generic type, which erasure
        // would otherwise drop before parsing.
        return object : TypeToken<HttpResponse<PageBeanObj<AuctionOrderFinance>>>() {
        }.type
    }
}
