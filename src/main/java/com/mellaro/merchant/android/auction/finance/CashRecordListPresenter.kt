/*
 * Paging presenter for the withdrawal-records list. PagingPresenter holds pageSize and pageCurr
 * and drives loading. This class only builds each request from those values and the shop account's
 * merchant id, and declares the type the response is parsed into.
 */
package com.mellaro.merchant.android.auction.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionCashRecord
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class CashRecordListPresenter(dataLoader: MvpContracts.DataLoader?) : PagingPresenter<CashRecordC.CashRecordView, PageBeanObj<AuctionCashRecord>>(dataLoader), CashRecordC.CashRecordPresenter {
    /**
     * A new request is built on each call, so it carries the pageSize and pageCurr values current
     * at that moment. It is posted as JSON to deposit/list.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("deposit/list")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("merchantId", AccountManager.getInstance().getShopAccount().marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON)
    }

    /**
     * The response is parsed as an envelope around one page of records, with nullable levels
     * matching those used by the other presenters.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<AuctionCashRecord?>?>?>() {}.type
    }
}
