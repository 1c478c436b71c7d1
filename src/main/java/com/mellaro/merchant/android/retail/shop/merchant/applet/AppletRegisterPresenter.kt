/*
 * Submits a fast registration request built from an AppletReq, copying its five fields into named
 * request parameters, and reports the outcome to the view. On success only applySucess is called;
 * the returned string is parsed through RegisterResponseType but not used. On failure loading is
 * dismissed and the server message is shown.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.wechat.AppletReq
import java.lang.reflect.Type

class AppletRegisterPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<AppletRegisterContract.AppletRegisterView>(model),
    AppletRegisterContract.AppletRegisterPresenter {
    override fun submitApplet(req: AppletReq) {
        // The indicator shown here is dismissed on both the success and failure paths of the
        // listener below.
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer()
                .path("weChat/api/fastRegisterWeApp")
                .param("code", req.code)
                .param("legalPersonaName", req.legalPersonaName)
                .param("legalPersonaWechat", req.legalPersonaWechat)
                .param("name", req.name)
                .param("codeType", req.codeType))
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun getClassType(): Type {
                return RegisterResponseType().type
            }

            override fun onLoadDataSuccess(bindSuccess: String?) {
                view?.applySucess()
                view?.dismissLoading()
            }

            override fun onLoadDataFail(errorMsg: String, statusCode: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }
        }, request)
    }

    /**
     * Empty, so nothing is requested automatically; registration runs only when submitApplet is
     * called.
     */
    override fun onUpdateCheckDone() {

    }


}
