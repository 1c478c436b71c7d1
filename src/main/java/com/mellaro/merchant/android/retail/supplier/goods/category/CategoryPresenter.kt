/*
 * Manages a list of categories: it removes a category, reorders categories, and supplies the paged
 * list through CategoryStore. Each change shows a loading indicator and sends a JSON request
 * through the loader. On success or failure the indicator is dismissed, and on failure the server
 * message is shown as a toast. Nested type tokens tell the loader how to parse each response
 * envelope.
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
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.mellaro.merchant.android.retail.supplier.account2.CategoryStore
import java.lang.reflect.Type

class CategoryPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<CategoryOperationContract.CategoryOperationView, PageBeanObj<Category>>(mModel),
    CategoryOperationContract.CategoryOperationPresenter {

    /**
     * The callback runs only after the server confirms the removal, so the caller can update its
     * list. A failed removal never calls it.
     */
    override fun deleteCategory(id: Long, callback: () -> Unit) {
        view?.showLoading()
        // The server expects the category id under the "json" key
        val request = RequestFactory.getInstance(mContext)
            .buildJson(SupplierServer().path("commodity/category/remove").param("json", id))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                // The response body is parsed as HttpResponse<String>, and its data is ignored on
                // success.
                return RemoveCategoryType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Posts ids to the sort endpoint. The view gets nothing back beyond the indicator closing, and
     * a failure appears as a toast. A sort done, the next load asks the backend for the new order.
     */
    override fun sortCategories(ids: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .buildJson(SupplierServer().path("commodity/classify/sort").param("ids", ids))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // Only a successful sort clears the cache. A failed sort leaves whatever
                // CategoryStore already held.
                CategoryStore.clearCache()
            }

            override fun getClassType(): Type {
                return SortCategoryType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun loadData(callback: HttpDataListener<PageBeanObj<Category>>?) {
        // Paging goes through CategoryStore, which receives both the paging callback and the
        // current view.
        CategoryStore.loadCategories(callback, view)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .buildJson(SupplierServer().path(""))
    }

    override fun getDataType(): Type {
        return CategoryPageType().type
    }

    /**
     * Each TypeToken subclass keeps the full generic type at runtime despite erasure, so Gson can
     * parse the nested page and category types.
     */
    class CategoryPageType : TypeToken<HttpResponse<PageBeanObj<Category>>>()
    class RemoveCategoryType : TypeToken<HttpResponse<String>>()
    class SortCategoryType : TypeToken<HttpResponse<String>>()
}
