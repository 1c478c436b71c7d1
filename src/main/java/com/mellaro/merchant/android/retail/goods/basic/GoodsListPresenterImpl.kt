/*
 * Loads pages of goods filtered by the shop's main business model and by the search text and shelf
 * state the view supplies. Paging state comes from PagingPresenter. createRequest reads the
 * filters again each time it is called, so a change in the view's inputs affects the next request
 * built.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import java.lang.reflect.Type

class GoodsListPresenterImpl(loader: MvpContracts.DataLoader?) :
    PagingPresenter<GoodsListContract.GoodsListView, PageBean<GoodsListItem>>(loader), GoodsListContract.GoodsListPresenter {


    /**
     * If no view is attached, both view filters are passed as null. The business model is read
     * from the current shop account, so that account must be available whenever a request is
     * built.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(RetailServer()
                .path("commodity/queryCommodityList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param(
                    "mainBusinessModel",
                    AccountManager.getInstance().shopAccount.mainBusinessModel
                )
                .param("commodityName", view?.getSearchKey())
                .param("isShelves", view?.getShelves()))
    }


    /**
     * An anonymous TypeToken subclass keeps the full generic type so Gson can parse the wrapped
     * page of items.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<GoodsListItem>>>() {}.type
    }
}
