/*
 * Requests an authorization URL from the retail server and passes it to the caller's lambda rather
 * than to a view method. Loading is shown before the request and dismissed on both outcomes; on
 * failure only a toast is shown and the lambda is never invoked.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class AuthUrlPresenter(model: MvpContracts.DataLoader) : BasePresenter<AuthContract.AuthView>(model), AuthContract.AuthPresenter {

    override fun onUpdateCheckDone() {
    }

    override fun loadAuthUrl(block: (String) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer()
                .path("weChat/third/auth/getAuthUrlWap"))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return AuthUrlResponseType().type
            }

            override fun onLoadDataSuccess(url: String) {
                // block is invoked before the indicator is dismissed, so whatever it starts runs
                // first.
                block(url)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(errorMsg: String, statusCode: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }
        }, request)
    }

}
