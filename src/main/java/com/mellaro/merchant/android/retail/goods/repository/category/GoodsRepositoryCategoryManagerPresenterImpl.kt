/*
 * Drives the category management page: it sends a new category order to the server, removes a
 * single category, and supplies the paged category list by handing the loading to
 * GoodsCategoryCache. Both write requests follow the same pattern. The view's loading indicator is
 * shown before the request and hidden in either callback, and on failure the server's message is
 * shown as a toast. The view is reached through nullable calls, so replies that arrive after it is
 * gone are dropped silently.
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
import java.lang.reflect.Type

class GoodsRepositoryCategoryManagerPresenterImpl(mModel: MvpContracts.DataLoader) : PagingPresenter<CategoryPageContract.CategoryPageView, PageBean<GoodsCategory>>(mModel), CategoryPageContract.CategoryPagePresenter {

    // Submits the category order, given as ids, to the server
    override fun sortCategories(ids: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("commodity/warehouse/classify/sort")
                .param("ids", ids)
        )
        // On success only the loading indicator is hidden; nothing here reloads the category list
        // shown on screen.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Removes one category by id, sending type 1 with it; callback runs only after the server
     * reports success, so a failed delete produces just the toast.
     */
    override fun deleteCategory(id: Long, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("commodity/warehouse/classify/remove")
                .param("id", id)
                .param("type",1)
        )
        loader.toLoadData(object : HttpDataListener<String>(){
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Returns null since list loading does not use a request built here; loadData passes the
     * listener straight to GoodsCategoryCache.
     */
    override fun createRequest(): RepoRequest? {
        return null
    }

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        GoodsCategoryCache.fetchFromNetwork(1, listener, view)
    }

    override fun getDataType(): Type? {
        return null
    }

}
