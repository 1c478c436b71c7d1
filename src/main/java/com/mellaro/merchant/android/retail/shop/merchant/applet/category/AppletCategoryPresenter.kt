/*
 * Fetches one page of applet categories. It builds a JSON request to the category pageList
 * endpoint for the page the paging base class is on. It also tells that class to parse replies as
 * HttpResponse wrapping PageBeanObj of AppletCategory.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.AppletThirdServer
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory
import java.lang.reflect.Type

class AppletCategoryPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<AppletCategoryContract.CategoryListView, PageBeanObj<AppletCategory>>(model),
    AppletCategoryContract.CategoryListPresenter {
    override fun createRequest(): RepoRequest {
        // Page size is fixed at 100 rather than taken from pageSize, while pageCurr still comes
        // from the base class.
        return RequestFactory.getInstance(mContext)
            .buildJson(
                AppletThirdServer().path("api/sys/category/pageList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", 100)
            )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full nested generic type for Gson, which a
        // plain class literal would lose to erasure.
        return object : TypeToken<HttpResponse<PageBeanObj<AppletCategory>>>() {}.type
    }
}
