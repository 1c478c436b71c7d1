/*
 * Fetches applet details from the retail server when the base presenter calls onUpdateCheckDone,
 * showing a loading indicator until a response arrives. The request is built through
 * RequestFactory and handed to the shared loader with a listener whose Gson type token unwraps the
 * HttpResponse envelope into an AppletInfo.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.AppletInfo
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class AppletInfoLoader(model: MvpContracts.DataLoader):BasePresenter<AppletInfoContract.AppletInfoView>(model), AppletInfoContract.AppletInfoPresenter {
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request = context.let {
            RequestFactory.getInstance(it)
                .build(RetailServer()
                    .path("weChat/getAppletInfo")
                )
        }
        loader.toLoadData(object : HttpDataListener<AppletInfo>() {

            override fun onLoadDataSuccess(appletInfo: AppletInfo) {
                view?.showAppletInfo(appletInfo)
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return AppletInfoResponseType().type
            }

            // Failure still calls showAppletInfo, with null, before the toast, so the view can
            // clear earlier details instead of keeping them.
            override fun onLoadDataFail(errorMsg: String, statusCode: Int) {
                view?.showAppletInfo(null)
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }
        }, request)
    }


}
