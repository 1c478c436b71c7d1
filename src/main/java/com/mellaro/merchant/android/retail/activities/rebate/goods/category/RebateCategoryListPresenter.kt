/*
 * Loads the rebate goods category list as one page. Loading goes through GoodsCategoryCache
 * instead of a direct request. The request and response type are still declared for the paging
 * base class, and load-more is turned off after each page update.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.CategoryListContract.ListPresenter
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.CategoryListContract.ListView
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class RebateCategoryListPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<ListView, PageBean<GoodsCategory>>(mModel), ListPresenter {
    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // Loading is handed to the shared category cache with the argument 2, along with the
        // listener and view so the cache can report back to them.
        GoodsCategoryCache.loadCategories(2, listener, view)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/recommendRebate/commodity/classify/list")
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<GoodsCategory>>>() {}.type
    }

    override fun updatePageState(info: PageBean<GoodsCategory>) {
        super.updatePageState(info)
        // Runs after the base update so it overrides whatever the base set for load-more, and the
        // list never offers a further page.
        view?.setLoadMoreEnabled(false)
    }
}
