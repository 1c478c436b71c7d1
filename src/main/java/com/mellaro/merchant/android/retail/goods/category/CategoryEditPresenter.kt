/*
 * Saves a single goods category by building a retail server request and handing it to the loader
 * given at construction. The view is put into loading before the call and leaves it on both
 * success and failure. Success reports the saved name to the view, and failure shows the server
 * message.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import java.lang.reflect.Type

class CategoryEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<CategoryEditContract.CategoryEditView>(model),
    CategoryEditContract.CategoryEditPresenterApi {
    override fun onUpdateCheckDone() {

    }

    override fun saveCategory(category: GoodsCategory) {
        view?.showLoading()
        // An id above zero means the category already exists, so it is updated; zero or negative
        // ids take the add route, e.g. id 0 sends addClassify with classifyId null.
        val router = if (category.id > 0) "commodity/updateClassify" else "commodity/addClassify"
        val server = RetailServer().path(router)
            .param("classifyId", if (category.id > 0) category.id else null)
            .param("type", 2)
            .param("classifyName", category.classifyName)
            .param("imageUuid", category.imageUuid)
        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                // Passes the name from the category that was sent, not anything read from the
                // response string.
                view?.editSuc(category.classifyName)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>?>() {}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
