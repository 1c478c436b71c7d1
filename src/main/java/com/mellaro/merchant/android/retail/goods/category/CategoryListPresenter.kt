/*
 * Feeds the category list screen from GoodsCategoryCache rather than from a request built here,
 * and shows everything as a single page.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class CategoryListPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<CategoryListContract.CategoryListView, PageBean<GoodsCategory>>(mModel),
    CategoryListContract.CategoryListPresenterApi {
    /**
     * Both this and createRequest return null; loadData supplies the data instead.
     */
    override fun getDataType(): Type? = null

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // Asks with 0 and passes the view along with the listener that receives the page.
        GoodsCategoryCache.loadCategories(0, listener, this.view)
    }

    override fun createRequest(): RepoRequest? = null
    override fun updatePageState(info: PageBean<GoodsCategory>) {
        super.updatePageState(info)
        // Turned off after every page update, so the list never asks for a further page.
        view?.setLoadMoreEnabled(false)
    }
}
