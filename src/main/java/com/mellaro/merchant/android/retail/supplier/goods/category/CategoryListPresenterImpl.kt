/*
 * Presenter for the category list, built on the shared paging presenter. Loading is handed to
 * CategoryStore together with the current view, and the response type is given as a Gson
 * TypeToken. Each page update turns off load-more, so the list is shown as one page.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.account2.CategoryStore
import com.mellaro.merchant.android.retail.supplier.bean.Category
import java.lang.reflect.Type

class CategoryListPresenterImpl(
    mModel: MvpContracts.DataLoader,
) : PagingPresenter<CategoryListContract.CategoryListView, PageBeanObj<Category>>(mModel),
    CategoryListContract.CategoryListPresenter {

    /**
     * Fetching goes through CategoryStore instead of the request from createRequest, and the view
     * is passed along with the listener.
     */
    override fun loadData(listener: HttpDataListener<PageBeanObj<Category>>?) {
        CategoryStore.loadCategories(listener, view)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .buildJson(SupplierServer().path(""))

    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic response type at runtime so the
        // response can be parsed into a paged Category result.
        return object : TypeToken<HttpResponse<PageBeanObj<Category>?>?>() {}.type
    }

    override fun updatePageState(info: PageBeanObj<Category>) {
        super.updatePageState(info)
        // Load-more is switched off after the base state update on every page, so the list never
        // asks for a further page.
        view?.setLoadMoreEnabled(false)
    }

}
