/*
 * Backs the sort screen: it loads categories through GoodsCategoryCache.fetchFromNetwork, deletes
 * one category and saves a new order. Each write builds a RetailServer request and passes it to
 * the loader. Both writes show loading first and dismiss it whether the call works or fails, and
 * failures show the server message as a toast.
 */
package com.mellaro.merchant.android.retail.goods.category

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
import java.lang.reflect.Type

class CategorySortPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<CategorySortContract.CategorySortView, PageBean<GoodsCategory>>(mModel),
    CategorySortContract.CategorySortPresenterApi {

    /**
     * Null, as data arrives through loadData rather than a request or type from this class.
     */
    override fun getDataType(): Type? = null

    override fun createRequest(): RepoRequest? = null

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>) {
        // Uses fetchFromNetwork where the list screen uses loadCategories, both with 0 and the
        // view.
        GoodsCategoryCache.fetchFromNetwork(0, listener, view)
    }

    /**
     * Deletion goes to the same updateClassify route as an edit, told apart by type 1 where
     * saveCategory sends 2.
     */
    override fun deleteCategory(id: Long, callback: () -> Unit) {
        this.view?.showLoading()
        val server = RetailServer()
            .path("commodity/updateClassify")
            .param("classifyId", id)
            .param("type", 1)

        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(s: String?) {
                this@CategorySortPresenter.view?.dismissLoading()
                // Runs only on success, so the caller acts only once the server has accepted the
                // delete.
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                this@CategorySortPresenter.view?.dismissLoading()
                this@CategorySortPresenter.view?.showToast(msg)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type
        }, request)
    }

    override fun sortCategories(ids: String) {
        this.view?.showLoading()
        val server = RetailServer()
            .path("commodity/classify/sort")
            .param("ids", ids)

        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(s: String?) {
                // Success only clears loading; the list shown is left as it was.
                this@CategorySortPresenter.view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                this@CategorySortPresenter.view?.dismissLoading()
                this@CategorySortPresenter.view?.showToast(msg)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type
        }, request)
    }
}
