/*
 * Feeds the paging list of categories from GoodsCategoryCache instead of building its own request.
 * It turns off load-more after each page update, so the list stays a single page.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class CategoryListPresenter(mModel: MvpContracts.DataLoader) : PagingPresenter<CategoryListContract.View2, PageBean<GoodsCategory>>(mModel), CategoryListContract.Presenter {
    /**
     * loadData below uses neither of these, so both return null.
     */
    override fun getDataType(): Type? = null

    override fun createRequest(): RepoRequest? = null

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        GoodsCategoryCache.loadCategories(3, listener, view)
    }

    override fun updatePageState(info: PageBean<GoodsCategory>) {
        super.updatePageState(info)
        // Runs after super, so load-more ends up disabled regardless of the page info.
        view?.setLoadMoreEnabled(false)
    }
}
