/*
 * Supplies goods tags to GoodsTagListDig as one page. loadData passes the listener and view to
 * GoodsTagCache instead of loading through the base class. createRequest and getDataType still
 * describe the commodity/queryLabelsList request and its Gson response type for the paging base
 * class.
 */
package com.mellaro.merchant.android.retail.goods.param

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag
import com.mellaro.merchant.android.retail.cache.GoodsTagCache
import java.lang.reflect.Type

class GoodsTagRequestPresenter(refreshView: MvpContracts.DataLoader?) :
    PagingPresenter<GoodsTagListC.View, PageBean<GoodsTag>>(refreshView),
    GoodsTagListC.Presenter {
    override fun loadData(listener: HttpDataListener<PageBean<GoodsTag>>) {
        GoodsTagCache.load(listener, view)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("commodity/queryLabelsList"))
    }

    override fun getDataType(): Type {
        return (object : TypeToken<HttpResponse<PageBean<GoodsTag>>>() {}).type
    }

    override fun updatePageState(info: PageBean<GoodsTag>) {
        super.updatePageState(info)
        // Load-more is switched off after every page update, so the list is never paged further.
        view?.setLoadMoreEnabled(false)
    }
}
