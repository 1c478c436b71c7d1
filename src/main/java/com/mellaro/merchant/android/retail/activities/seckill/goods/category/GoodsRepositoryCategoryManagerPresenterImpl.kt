/*
 * Drives the seckill goods category list: paged loads go through GoodsCategoryCache, while delete
 * and sort send requests to the retail server and report back to the view. Each write shows
 * loading, builds a request with RequestFactory, and hands it to the shared loader with an
 * HttpDataListener. That listener's getClassType supplies a TypeToken so the wrapped response can
 * be parsed. Both the success and failure paths dismiss the loading indicator, and failures also
 * show the server message as a toast. Only delete notifies its caller on success.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import java.lang.reflect.Type

class GoodsRepositoryCategoryManagerPresenterImpl(mModel: MvpContracts.DataLoader) :
    PagingPresenter<CategoryRemoveContract.View2, PageBean<GoodsCategory>>(
        mModel
    ), CategoryRemoveContract.Presenter {

    override fun createRequest(): RepoRequest? {
        return null
    }

    override fun getDataType(): Type? {
        return null
    }

    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // List pages come from the category cache call here, which receives the listener and the
        // view, rather than from a request built in this class.
        GoodsCategoryCache.fetchFromNetwork(3, listener, view)
    }

    /**
     * The id is sent as the "id" parameter. The callback runs only after a successful response, so
     * on failure it is never called.
     */
    override fun removeCategory(id: Long, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/secondsKill/commodity/classify/delete")
                    .param("id", id)
            )
        val listener = object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                view?.let { v ->
                    v.dismissLoading()
                }
                callback?.let {
                    it.invoke()
                }
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the nested String? type argument, which
                // erasure would otherwise drop at runtime.
                return DeleteCategoryTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.let { v ->
                    v.dismissLoading()
                }
                view?.let { v ->
                    v.showToast(msg)
                }
            }
        }
        loader.toLoadData(listener, request)
    }

    /**
     * The ids string is sent unchanged as one parameter. A successful sort only dismisses loading
     * and notifies no caller.
     */
    override fun sortCategories(ids: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("activity/secondsKill/commodity/classify/sort")
                    .param("ids", ids)
            )
        val listener = object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                view?.let { v ->
                    v.dismissLoading()
                }
            }

            override fun getClassType(): Type {
                return SortCategoryTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.let { v ->
                    v.dismissLoading()
                }
                view?.let { v ->
                    v.showToast(msg)
                }
            }
        }
        loader.toLoadData(listener, request)
    }
}
