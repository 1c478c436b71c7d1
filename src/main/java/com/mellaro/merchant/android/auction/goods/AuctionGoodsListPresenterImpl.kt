/*
 * Presenter for the merchant's auction item list. PagingPresenter calls createRequest for each
 * page and parses the answer with getDataType, while loadPage sends a delete for a single item.
 * Both requests are JSON POSTs to AuctionServer paths, run through the shared loader. The list
 * request reads the search text from the view each time it is built, so a changed search applies
 * from the next page load on. The merchant id comes from the logged-in shop account.
 */
package com.mellaro.merchant.android.auction.goods

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

/**
 * Pages the merchant's auction items, filtered by the view's search value, and deletes one item.
 */
class AuctionGoodsListPresenterImpl(model: MvpContracts.DataLoader) :
    PagingPresenter<AuctionGoodsListC.View, PageBeanObj<AuctionGoods>>(model),
    AuctionGoodsListC.Presenter {

    /**
     * Deletes the item; position is echoed to onRemoveItemSuc.
     */
    override fun loadPage(auctionId: String?, position: Int) {
        view?.showLoading()
        // The item id alone is sent as the json param. The answer's data is typed only as a
        // nullable String and is never read.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/item/delete")
                .param("json", auctionId),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            // Success hides the spinner and passes the row position back unchanged, so the view
            // can drop exactly that row.
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                view?.onRemoveItemSuc(position)
            }

            // On failure the server's message is toasted and onRemoveItemSuc is not called.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Built again for every page: pageCurr and pageSize come from the paging base, and the search
     * value is null when no view is attached.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/item/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("searchValue", view?.getSearchValue())
                .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    /**
     * Tells the loader to parse the answer as a page of AuctionGoods wrapped in HttpResponse. It
     * has to agree with the PagingPresenter's type argument.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<AuctionGoods>>>() {}.type
    }
}
