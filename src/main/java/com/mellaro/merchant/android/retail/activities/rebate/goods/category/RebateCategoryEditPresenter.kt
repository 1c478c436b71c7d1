/*
 * Saves a rebate goods category to the retail server, picking the edit or add endpoint from
 * whether the category already has an id. saveCategory shows loading, builds a request from the
 * category's fields and hands it to the data loader. Both the success and failure callbacks
 * dismiss loading first, then either report the saved name or show the error message.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryEditContract.EditPresenter
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryEditContract.EditView
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import java.lang.reflect.Type

class RebateCategoryEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<EditView>(model), EditPresenter {

    override fun saveCategory(cate: GoodsCategory) {
        view?.showLoading()
        // A category that already has an id is edited, otherwise it is added.
        val p = if (cate.id > 0) {
            "activity/recommendRebate/commodity/classify/edit"
        } else {
            "activity/recommendRebate/commodity/classify/add"
        }
        // For a new category the id is given as null rather than its zero or negative value.
        val req = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path(p)
                .param("id", if (cate.id > 0) cate.id else null)
                .param("sort", cate.sort)
                .param("classifyName", cate.classifyName)
                .param("imageUuid", cate.imageUuid)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // The view receives the category name, not the server's result string.
                view?.editSuc(cate.classifyName)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, req)
    }

    override fun onUpdateCheckDone() {

    }
}
