/*
 * Builds paged goods-list requests filtered by a fixed livePrice and by the view's current search
 * text, and names the Gson type for PageBean<GoodsListItem> replies.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import java.lang.reflect.Type

/**
 * livePrice is set once and sent with every page request.
 */
class GoodsListPresenter(dataLoader: MvpContracts.DataLoader?,
                         private val livePrice: Double)
    : PagingPresenter<GoodsListContract.GoodsListView, PageBean<GoodsListItem>>(dataLoader),
                                        GoodsListContract.GoodsPresenter {

    override fun createRequest(): RepoRequest {
        val factory = RequestFactory.getInstance(mContext)
        val server = RetailServer().path("commodity/queryCommodityList")
            .param("pageSize", pageSize)
            .param("pageCurr", pageCurr)
            .param("livePrice", livePrice)
        // searchKey is read again for each request, so a changed search applies to the next page
        // load. If the view is detached or has no key, searchStr is passed as null.
        return factory.build(server.param("searchStr", view?.searchKey))
    }

    override fun getDataType(): Type {
        return GoodsListResultType().type
    }


    private class GoodsListResultType : TypeToken<HttpResponse<PageBean<GoodsListItem>>>()
}
