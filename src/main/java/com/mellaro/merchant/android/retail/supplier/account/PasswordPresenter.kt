/*
 * Handles the password-reset flow for a view implementing PasswordContract.View2. sendSmsCode
 * calls sendVerifyCode and shows a waiting toast from its callback. resetPassword posts the phone
 * number, verification code and new password to RetailServer through the shared loader. A loading
 * indicator brackets the reset request and is dismissed on both success and failure, after which
 * the view gets either the response string or a toast.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService
import java.lang.reflect.Type

class PasswordPresenter(model: MvpContracts.DataLoader?): BasePresenter<PasswordContract.View2>(model), PasswordContract.Presenter, SupplierAccountService {

    private fun getAttachedView(): PasswordContract.View2? {
        return view as PasswordContract.View2?
    }

    /**
     * Left empty, so the end of the update check triggers nothing in this presenter.
     */
    override fun onUpdateCheckDone() {

    }

    /**
     * The override inherits the interface default, so callers that omit countryCode send "86".
     */
    override fun sendSmsCode(phoneNumber: String, countryCode: String?) {
        // the third parameter keeps its default value
        sendVerifyCode(view, phoneNumber, countryCode = countryCode){
            getAttachedView()?.showToast("正在发送短信给对方，请耐心等待")
        }
    }

    override fun resetPassword(mobile: String, newPassword: String, validate: String) {
        getAttachedView()?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("reset/password")
                        .param("phoneNumber", mobile)
                        .param("code", validate)
                        .param("password", newPassword)
        )
        loader.toLoadData(object: HttpDataListener<String>(){
            // The raw response string goes to the view unchanged; onPasswordReset decides what it
            // means.
            override fun onLoadDataSuccess(baseBean: String) {
                getAttachedView()?.dismissLoading()
                getAttachedView()?.onPasswordReset(baseBean)
            }

            override fun getClassType(): Type {
                return ResetPasswordResultType().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                getAttachedView()?.dismissLoading()
                getAttachedView()?.showToast(msg)
            }
        }, request)
    }

    internal class ResetPasswordResultType : TypeToken<HttpResponse<String>>()
}
