/*
 * Fetches the association templates for one id from the retail server and passes the reply string
 * to the attached view. loadAssociationTemplates builds the request and hands it to the shared
 * loader with a listener. The listener either shows the templates or shows a toast with the
 * failure message. On both paths it first drops the result if the view has gone, and otherwise
 * dismisses the loading indicator.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class CategoryPresenterImpl(
    model: MvpContracts.DataLoader
) : BasePresenter<CategoryContract.CategoryView>(model)
    , CategoryContract.CategoryPresenter {

    override fun loadAssociationTemplates(id: Long) {
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("merchant/selectAssociationTemplates")
                .param("id", id))

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                // The request can finish after the view detaches, and returning here keeps the !!
                // calls below from hitting a null view.
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showTemplates(data)
            }

            override fun getClassType(): Type {
                // Declares the data as a String, so the listener gets the reply body as text and
                // no bean is mapped.
                val type = object : TypeToken<HttpResponse<String?>?>() {}.type
                return type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * Nothing is loaded from this hook; templates load only through loadAssociationTemplates.
     */
    override fun onUpdateCheckDone() {
    }

}
