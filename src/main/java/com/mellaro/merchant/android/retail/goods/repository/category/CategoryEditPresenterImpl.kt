/*
 * Saves a goods category to the retail server and reports the outcome to the view. saveCategory
 * shows loading, picks the add or edit endpoint, and builds a request from the category's id,
 * sort, name and image uuid. It then hands the request to the loader. The listener dismisses
 * loading in both outcomes, then either reports success or shows the failure message as a toast.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.goods.repository.category.CategoryEditContract.CategoryEditPresenter
import com.mellaro.merchant.android.retail.goods.repository.category.CategoryEditContract.CategoryEditView
import java.lang.reflect.Type

class CategoryEditPresenterImpl(model: MvpContracts.DataLoader)
    : BasePresenter<CategoryEditView>(model), CategoryEditPresenter {
    override fun saveCategory(cate: GoodsCategory) {
        view?.showLoading()
        // A positive id means the category already exists, so id 5 goes to the edit path, while 0
        // or a negative id goes to the add path.
        val path = if (cate.id > 0) "commodity/warehouse/classify/edit" else "commodity/warehouse/classify/add"
        val server = RetailServer().path(path)
                .param("id", if (cate.id > 0) cate.id else null)
                .param("sort", cate.sort)
                .param("classifyName", cate.classifyName)
                .param("imageUuid", cate.imageUuid)
        val request = RequestFactory.getInstance(mContext).build(server)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // The saved category's name becomes the success tip; the returned string is not
                // used.
                view?.editSuccess(cate.classifyName)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>() {}.type
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun onUpdateCheckDone() {
    }
}
