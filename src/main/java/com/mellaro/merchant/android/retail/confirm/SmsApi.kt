/*
 * Asks two retail endpoints to send an SMS verification code to a phone number, as default methods
 * that any implementing class inherits. Each method builds a request carrying phone, code type and
 * nation code, passes it to a new HttpModel and reacts through an anonymous HttpDataListener. On
 * failure the listener dismisses loading and toasts the message; on success it dismisses loading
 * and fires the no-argument callback. The response body is never handed to the caller.
 */
package com.mellaro.merchant.android.retail.confirm

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

/**
 * 验证码接口
 */
interface SmsApi {
    /**
     * nationCode defaults to "86". A caller that passes null explicitly replaces that default, and
     * the null goes to param as it is.
     */
    fun sendSmsCode(
        phone: String?,
        verificationCodeType: Int,
        view: MvpView? = null,
        nationCode: String? = "86",
        callback: (() -> Unit)? = null
    ) {
        view?.showLoading()

        val request = RequestFactory.getInstance(BaseApplication.context).build(
            RetailServer().path("common/sms/send")
                .param("phoneNumber", phone)
                .param("verificationCodeType", verificationCodeType)
                .param("nationCode", nationCode)
        )
        httpModel().toLoadData(object : HttpDataListener<String?>() {
            // Here the callback runs before the loading indicator is dismissed, the reverse of the
            // order in sendRegisterSmsCode.
            override fun onLoadDataSuccess(s2: String?) {
                callback?.invoke()
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Takes the same inputs as sendSmsCode but posts to userRegister/sendDX. The parameters are
     * added in a different order, but each one is named.
     */
    fun sendRegisterSmsCode(
        phone: String?,
        verificationCodeType: Int,
        view: MvpView? = null,
        nationCode: String? = "86",
        callback: (() -> Unit)? = null
    ) {
        view?.showLoading()

        val request = RequestFactory.getInstance(BaseApplication.context).build(
            RetailServer().path("userRegister/sendDX")
                .param("phoneNumber", phone)
                .param("nationCode", nationCode)
                .param("verificationCodeType", verificationCodeType)
        )
        httpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Each request gets its own HttpModel built on the application context.
     */
    private fun httpModel(): HttpModel {
        return HttpModel(BaseApplication.context)
    }
}
