/*
 * Binds a phone number on the user server through two calls that share only the arguments the view
 * passes in. confirmPhone delegates to SmsApi's sendRegisterSmsCode. bindPhone posts the number,
 * nation code and DXCode and, on success, echoes the caller's phoneNumber back to the view rather
 * than anything taken from the response.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailUserServer
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.lang.reflect.Type

/**
 * 绑定手机号
 */
class BindPhonePresenterImpl(loader: MvpContracts.DataLoader?) :
    BasePresenter<BindPhoneContract.BindPhoneView>(loader),
    BindPhoneContract.BindPhoneActions, SmsApi {
    override fun onUpdateCheckDone() {
    }

    /**
     * 发送验证码
     */
    override fun confirmPhone(
        phoneNumber: String?,//手机号码
        nationCode: String?) {
        // The 1 and the lambda are passed to sendRegisterSmsCode as they are; the lambda calls
        // view!!.onDialogConfirmed().
        sendRegisterSmsCode(phoneNumber, 1, view, nationCode) { view!!.onDialogConfirmed() }
    }

    /**
     * 绑定手机号
     */
    override fun bindPhone(
        phoneNumber: String?,//手机号码
        nationCode: String?,//国际代码
        DXCode: String?,
    ) {
        view!!.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailUserServer().path("userRegister/bindingPhone")
                .param("phoneNumber", phoneNumber)
                .param("nationCode", nationCode)
                .param("DXCode", DXCode))

        loader.toLoadData(object : HttpDataListener<String>() {
            // The response string is ignored; onPhoneBound receives the phoneNumber argument
            // captured from bindPhone.
            override fun onLoadDataSuccess(account: String) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.onPhoneBound(phoneNumber)
            }

            override fun getClassType(): Type {
                return BindPhoneResponseType().type
            }

            // On failure the server's msg is shown as a toast, and code is not used.
            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }
}
