/*
 * Loads pages of auctions filtered by status and search text, and sends payment reminders for
 * single rows. The paging fields pageCurr and pageSize come from PagingPresenter, and this class
 * supplies the page request and the result type through its two overrides. remindPay runs outside
 * paging: it posts the given json and, on success, tells the view which position was reminded.
 */
package com.mellaro.merchant.android.auction.auction

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.Auction
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

/**
 * status is a public var read each time a page request is built, so a changed value applies to the
 * next page load.
 */
class AuctionListPresenter(model: MvpContracts.DataLoader, var status: Int) :
    PagingPresenter<AuctionListContract.View, PageBeanObj<Auction>>(
        model
    ), AuctionListContract.Presenter {

    override fun remindPay(json: String?, position: Int) {
        view?.showLoading()
        // The json text is forwarded as given, and this class neither builds nor checks it.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/payRemind")
                .param("json", json),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(data: String) {
                // Only the captured position is handed back, and the response string is not used.
                view?.onRemindSent(position)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("status", status)
                .param("searchValue",view?.searchKey())
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    override fun getDataType(): Type {
        // Both the page and its items are declared nullable for parsing.
        return object : TypeToken<HttpResponse<PageBeanObj<Auction?>?>>() {}.type
    }

}
