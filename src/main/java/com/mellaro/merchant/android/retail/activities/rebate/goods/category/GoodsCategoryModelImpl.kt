/*
 * Presents the category list for rebate goods and handles deleting and reordering categories. Each
 * change goes through the shared loader as a server request, with a loading indicator shown before
 * the call and dismissed on both success and failure. Failures show the server message as a toast.
 * Paging the list itself goes through GoodsCategoryCache rather than a request built in this
 * class.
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
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class GoodsCategoryModelImpl(mModel: MvpContracts.DataLoader) :
    PagingPresenter<CategoryManageContract.ManageView, PageBean<GoodsCategory>>(
        mModel
    ),
    CategoryManageContract.ManagePresenter {
    /**
     * Deletes the category with the given id, sending type 1 with it; the callback runs only on
     * success, after loading is dismissed.
     */
    override fun removeCategory(id: Long, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/recommendRebate/commodity/classify/delete")
                    .param("id", id)
                    .param("type", 1)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(response: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken keeps the generic HttpResponse<String?> type at runtime
                // so the response can be parsed into that wrapper.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Sends the new order as one ids string; on success only the loading indicator is dismissed
     * and the view gets no other signal.
     */
    override fun sortCategories(ids: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("activity/recommendRebate/commodity/classify/sort")
                    .param("ids", ids)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(response: String?) {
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

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>) {
        // Paging data comes from GoodsCategoryCache with the constant 2 and the current view, and
        // results reach the listener through that call.
        GoodsCategoryCache.fetchFromNetwork(2, listener, view)
    }

    /**
     * Returns null because loadData fetches through the cache and builds no request here.
     */
    override fun createRequest(): RepoRequest? {
        return null
    }

    override fun getDataType(): Type? {
        return null
    }
}
