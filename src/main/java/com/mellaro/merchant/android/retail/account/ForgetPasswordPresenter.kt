package com.mellaro.merchant.android.retail.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.lang.reflect.Type

/**
 * 忘记密码Presenter类
 */
class ForgetPasswordPresenter(loader: MvpContracts.DataLoader?) : BasePresenter<SettingsContract.SettingsView>(loader),
    SettingsContract.SettingsPresenter, SmsApi {
    override fun requestSmsCode(phone: String?, nationCode: String?) {
        // The trailing block only shows a waiting toast. The code itself is requested by
        // sendRegisterSmsCode from SmsApi, with type 1 and nationCode passed through.
        sendRegisterSmsCode(phone, 1, view, nationCode) {
            view?.showToast("正在发送短信给对方，请耐心等待")
        }
    }

    /**
     * phone is sent as phoneNumber and smsCode as DXCode. Loading is shown first, and both
     * callbacks dismiss it before reporting.
     */
    override fun resetPassword(phone: String?, password: String?, smsCode: String?) {
        view?.showLoading()
        val repoRequest = RequestFactory.getInstance(context).build(
            RetailServer().path("userRegister/forgetPassword")
                .param("phoneNumber", phone)
                .param("DXCode", smsCode)
                .param("newPassword", password)
        )
        // The body is parsed as HttpResponse<String>, and only its string payload reaches
        // onCompleted.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                view?.onCompleted(baseBean)
            }

            // The server message is shown as-is. A null view skips both calls.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, repoRequest)
    }

    override fun onUpdateCheckDone() {}
}
