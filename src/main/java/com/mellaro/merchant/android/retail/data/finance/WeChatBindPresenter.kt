/*
 * Binds a WeChat profile to the merchant together with a phone number and verification code, and
 * sends that code through the sendSmsCode helper from SmsApi. bindWeChat shows loading, posts all
 * six values to merchant/weCahtauthorization and dismisses loading on either outcome, toasting the
 * server message on failure.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.lang.reflect.Type

internal class WeChatBindPresenter(model: MvpContracts.DataLoader) : BasePresenter<WeChatBindContract.View2>(model), WeChatBindContract.Presenter, SmsApi {

    /**
     * Left empty, so the base class hook does nothing here; work starts from explicit bindWeChat
     * or sendCode calls.
     */
    override fun onUpdateCheckDone() {}

    override fun bindWeChat(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?, code: String?, phoneNumber: String?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
                RetailServer().path("merchant/weCahtauthorization")
                        .param("openId", openId)
                        .param("unionId", unionId)
                        .param("headImgUrl", headImgUrl)
                        .param("nickName", nickName)
                        .param("code", code)
                        .param("phoneNumber", phoneNumber))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // Only the four profile values reach the view; code and phoneNumber are sent but
                // not echoed back.
                view?.onWeChatBound(headImgUrl, nickName, openId, unionId)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }
        }, request)
    }

    override fun sendCode(phone: String?, token: String?) {
        // Hands phone, the view and token straight to sendSmsCode along with a fixed 2 argument.
        sendSmsCode(phone, 2, view, token)
    }
}
