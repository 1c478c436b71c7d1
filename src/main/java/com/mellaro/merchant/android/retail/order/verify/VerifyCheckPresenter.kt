/*
 * Sends the two verification requests to the retail server. Each method shows loading and passes
 * the code as the "code" parameter. It hands the request to the loader with a listener whose type
 * token decides how the body is parsed. On success it dismisses loading and calls the caller's
 * callback. On failure it dismisses loading and toasts the message, and the callback is not
 * called.
 */
package com.mellaro.merchant.android.retail.order.verify

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.VerifyResult
import java.lang.reflect.Type

class VerifyCheckPresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<VerifyCheckC.View>(dataLoader), VerifyCheckC.Presenter {

    override fun onUpdateCheckDone() {
    }

    override fun loadVerifyInfo(verifyCode: String?, callback: (String) -> Unit) {
        // The view is nullable. If it has detached, no loading is shown, but the request is still
        // built and sent.
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("merchant/verifyInfo")
                    .param("code", verifyCode)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                view?.dismissLoading()
                // The callback still runs if the view has detached. Only the view calls
                // are skipped.
                callback.invoke(info)
            }

            // The anonymous TypeToken subclass keeps the full generic type HttpResponse<String>,
            // which erasure would otherwise drop, so the wrapper and its payload can be parsed.
            override fun getClassType(): Type = object : TypeToken<HttpResponse<String>>() {}.type

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Same flow as loadVerifyInfo, but the payload is parsed as VerifyResult, whose type and
     * extend fields decide where the screen navigates.
     */
    override fun submitVerify(verifyCode: String?, callback: (VerifyResult) -> Unit) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("merchant/verify")
                    .param("code", verifyCode)
            )
        loader.toLoadData(object : HttpDataListener<VerifyResult>() {
            override fun onLoadDataSuccess(info: VerifyResult) {
                view?.dismissLoading()
                callback.invoke(info)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<VerifyResult>>() {}.type
            // errorCode is not used here. Every failure only toasts the message.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

}
