/*
 * Drives the paged list of group-buy goods categories through PagingPresenter. It gets its data
 * from GoodsCategoryCache rather than loading it directly. It also provides a request for the list
 * endpoint and the matching page type for parsing. After every page update it turns load-more off,
 * so the list does not offer further paging.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class GoodsCategoryListPresenter(mModel: DataLoader) : PagingPresenter<GoodsCategoryListContract.View2, PageBean<GoodsCategory>>(mModel), GoodsCategoryListContract.Presenter {
    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // Delegates to the category cache, passing the listener and view on so the cache can
        // deliver the page.
        GoodsCategoryCache.loadCategories(4, listener, view);
    }

    override fun createRequest(): RepoRequest {
        // Builds a request for the category list endpoint with no extra parameters.
        return RequestFactory.getInstance(mContext)
                .build(RetailServer().path("activity/groupBooking/commodity/classify/list"))
    }

    override fun getDataType(): Type {
        // Parses responses as HttpResponse<PageBean<GoodsCategory>>, via CategoryPageTypeToken.
        return CategoryPageTypeToken().getType()
    }

    override fun updatePageState(info: PageBean<GoodsCategory>) {
        // Runs the base page bookkeeping first, so the next line decides the final load-more
        // state.
        super.updatePageState(info)
        view?.setLoadMoreEnabled(false);
    }



}
