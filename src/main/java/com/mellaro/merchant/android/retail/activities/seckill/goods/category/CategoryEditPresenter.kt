/*
 * Sends one add-or-edit request for a category and reports the outcome to the attached view.
 * saveCategory shows loading, chooses the endpoint from the id, and builds the request through
 * RequestFactory. It hands the request to the loader with a listener that dismisses loading in
 * both outcomes. On success it then calls editSuc; on failure it shows the message as a toast.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CategoryEditPresenter(model: MvpContracts.DataLoader) : BasePresenter<CategoryEditContract.View2>(model), CategoryEditContract.Presenter {
    override fun onUpdateCheckDone() {
    }

    override fun saveCategory(cate: GoodsCategory) {
        view?.showLoading()
        // An id above zero means the category already exists and goes to the edit path; an id of 0
        // or below goes to add.
        val path = if (cate.id > 0L) "activity/secondsKill/commodity/classify/edit" else "activity/secondsKill/commodity/classify/add"
        // For add, id is passed as null rather than the non-positive value.
        val server = RetailServer().path(path)
                .param("id", if (cate.id <= 0L) null else cate.id)
                .param("sort", cate.sort)
                .param("classifyName", cate.classifyName)
                .param("imageUuid", cate.imageUuid)
        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>() {}.type

            // The returned string is not used; the view receives the saved category's name
            // instead.
            override fun onLoadDataSuccess(data: String?) {
                (view)?.dismissLoading()
                (view)?.editSuc(cate.classifyName)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
