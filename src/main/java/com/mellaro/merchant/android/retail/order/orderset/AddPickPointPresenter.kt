/*
 * Sends one pick point's details to the server and reports the outcome to the attached view.
 * savePickAddress shows a loading state, puts all five values as parameters on a request to the
 * takeGoodsPoint add path, and hands it to the loader. Success and failure both dismiss loading;
 * success then tells the view the address was saved, while failure shows the server message as a
 * toast.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class AddPickPointPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<SavePickAddressContract.View>(model),
    SavePickAddressContract.Presenter {

    override fun savePickAddress(
        id: Long?,
        shopName: String?,
        contact: String?,
        contactWay: String?,
        address: String?
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("marchant/takeGoodsPoint/add").param("id", id)
                    .param("shopName", shopName).param("contact", contact)
                    .param("contactWay", contactWay).param("address", address)
            )
        // The response body is typed as a string but never read on success, so only the fact that
        // the call succeeded reaches the view.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                view?.onAddressSaved()
            }

            override fun getClassType(): Type {
                // An anonymous TypeToken subclass keeps the generic HttpResponse<String?> type at
                // runtime for Gson, which a plain class literal would erase.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
    }
}
