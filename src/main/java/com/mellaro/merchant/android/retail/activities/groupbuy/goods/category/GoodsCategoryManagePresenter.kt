/*
 * Manages the group-buy goods category list: it loads categories, deletes one and saves a new
 * order. Delete and sort each build a RetailServer request and run it through the DataLoader. Each
 * shows loading first and clears it in both the success and the failure branch. On failure each
 * toasts the server message. List data comes from GoodsCategoryCache.fetchFromNetwork, and the
 * request and type overrides return null.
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

//分类列表 管理
class GoodsCategoryManagePresenter(mModel: DataLoader) : PagingPresenter<GoodsCategoryManageContract.View2, PageBean<GoodsCategory>>(mModel), GoodsCategoryManageContract.Presenter {
    override fun deleteCategory(id: Long, callback: () -> Unit) {
        view?.showLoading();

        // Sends the category id together with a fixed type value of 1.
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("activity/groupBooking/commodity/classify/delete")
                        .param("id", id)
                        .param("type", 1)
        )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // The caller's callback runs only on success, after loading is dismissed; on
                // failure it is never invoked.
                callback()
            }

            override fun getClassType(): Type {
                return DeleteCategoryTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun sortCategories(ids: String) {
        view?.showLoading();

        // The ids string is passed through unchanged as the single ids parameter.
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("activity/groupBooking/commodity/classify/sort")
                        .param("ids", ids)
        )
        loader.toLoadData(object : HttpDataListener<String?>() {
            // On success loading is only dismissed; the list is not reloaded and the view gets no
            // other signal.
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return SortCategoryTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }


    override fun loadData(listener: HttpDataListener<PageBean<GoodsCategory>>?) {
        // Unlike the plain list presenter, this one goes to fetchFromNetwork rather than
        // loadCategories.
        GoodsCategoryCache.fetchFromNetwork(4, listener, view);
    }


    override fun createRequest(): RepoRequest? {
        // Returns null instead of a request; this presenter's data comes through loadData above.
        return null;
    }

    override fun getDataType(): Type? {
        return null;
    }
}
