/*
 * Presenter behind the account view's address form. rejectRefund posts the serialized address
 * string as the json parameter to supplier/address/add and shows a loading indicator meanwhile. On
 * success it runs the caller's callback, and on failure it shows the message as a toast.
 * refreshSupplierAccount passes the view to selectAccountInfo to reload account data.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo
import java.lang.reflect.Type

class ShippingAddressPresenter(
        model: MvpContracts.DataLoader
) : BasePresenter<AccountContract.AccountView>(model), AccountContract.AccountPresenter {
    override fun rejectRefund(
            shippingAddressStr: String,
            callback: () -> Unit
    ) {
        // Both listener outcomes call dismissLoading, so this indicator is cleared whether the
        // request succeeds or fails.
        view?.showLoading()

        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer()
                .path("supplier/address/add")
                .param("json",shippingAddressStr))

        // The reply is parsed as HttpResponse<GoodsInfo> via GoodsInfoTypeToken. The parsed data
        // is not passed on, and success only triggers the callback.
        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun onLoadDataSuccess(data: GoodsInfo?) {
                view?.dismissLoading()

                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return GoodsInfoTypeToken().type
            }

        }, request)
    }

    /**
     * Reloads the supplier account (supplier/getSupplierInfo), so the saved address is the one shown.
     */
    override fun refreshSupplierAccount(callback: () -> Unit) {
        selectAccountInfo(view) { callback() }
    }

    override fun onUpdateCheckDone() {

    }
}
