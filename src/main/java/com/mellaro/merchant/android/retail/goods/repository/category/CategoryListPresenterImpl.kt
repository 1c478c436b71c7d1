/*
 * Feeds the goods category list to a paging presenter. Loading goes through the category cache
 * rather than a direct call, while the presenter also supplies the list request and the response
 * type used for parsing. After each page state update, load-more is switched off on the view.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import com.mellaro.merchant.android.retail.goods.repository.category.CategoryListContract.CategoryListPresenter
import com.mellaro.merchant.android.retail.goods.repository.category.CategoryListContract.CategoryListView
import java.lang.reflect.Type

class CategoryListPresenterImpl(mModel: MvpContracts.DataLoader) : PagingPresenter<CategoryListView, PageBean<GoodsCategory>>(mModel), CategoryListPresenter {

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // Always asks the cache for page 1, passing the listener and view along so the cache can
        // deliver the result.
        GoodsCategoryCache.loadCategories(1, listener, view)
    }

    override fun createRequest(): RepoRequest = RequestFactory.getInstance(mContext).build(RetailServer().path("commodity/warehouse/classify/list"))

    /**
     * Parses the response as an HttpResponse wrapping a PageBean of categories.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBean<GoodsCategory>>>() {}.type

    override fun updatePageState(info: PageBean<GoodsCategory>) {
        super.updatePageState(info)
        // Runs after the base update, so whatever the paging state says, the view stops offering
        // more pages.
        view?.setLoadMoreEnabled(false)
    }
}
