/*
 * Presenter that sends a new category to the supplier server. The category's name, id and image
 * URL are set as parameters on the add path, and the request is sent through the data loader.
 * Either outcome closes the loading indicator. Success reports the category name to the view, and
 * failure shows the server message as a toast.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Category
import java.lang.reflect.Type

class CategoryManagePresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<CategoryManageContract.CategoryManageView>(model),
    CategoryManageContract.CategoryManageActions {
    override fun addCategory(category: Category) {
        // Every branch of the listener below dismisses this indicator, so it is cleared on both
        // success and failure.
        view?.showLoading()
        val serves: BaseServer = SupplierServer().path("commodity/category/add")
        serves.param("categoryName", category.categoryName)
        serves.param("categoryId", category.categoryId)
        serves.param("imageUrl", category.imageUrl)

        // The request is built only after all three parameters are set on the server object.
        val service = RequestFactory.getInstance(mContext).buildJson(serves)

        loader.toLoadData(
            object : HttpDataListener<String>(){
                override fun onLoadDataSuccess(result: String?) {
                    view?.dismissLoading()
                    // The view receives the name it sent, not the server's response string.
                    view?.onAddSuccess(category.categoryName)
                }

                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<String?>?>() {}.type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }

            }, service)
    }

    /**
     * The upload check callback required by FileUploader does nothing here.
     */
    override fun onUpdateCheckDone() {

    }
}
