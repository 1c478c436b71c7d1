/*
 * Updates one applet property on the retail server, chosen by the mode field: name, introduction
 * or avatar image. updateAppletInfo builds the matching request, sends it through the shared
 * loader and, on success, hands the server's string result to the view's editSuc. Because mode is
 * a var, callers can change it between calls, and the same instance then targets a different
 * endpoint with the same listener.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.confirm.FileApi
import java.io.File
import java.lang.reflect.Type

/**
 * mode defaults to 0, which selects the rename request.
 */
class AppletUploadImpl(model: MvpContracts.DataLoader, var mode: Int = 0):
    BasePresenter<AppletUploadContract.AppletUploadView>(model),
    AppletUploadContract.AppletUploadPresenter, FileApi {

    /**
     * No automatic load here; work starts only from updateAppletInfo.
     */
    override fun onUpdateCheckDone() {

    }

    override fun updateAppletInfo(editValue: String?, appId: String?) {
        view?.showLoading()
        // mode 0 renames the applet, 1 edits its introduction, anything else uploads the avatar file
        val request = when(mode){
            0-> context.let {
                RequestFactory.getInstance(it)
                    .build(RetailServer()
                        .path("weChat/updateWXAppletName")
                        .param("nickName", editValue)
                        .param("appId",appId)
                    )
            }
            1-> context.let {
                RequestFactory.getInstance(it)
                    .build(RetailServer()
                        .path("weChat/updateAppletIntroduce")
                        .param("signature", editValue)
                        .param("appId", appId))
            }
            else-> context.let {
                // Unlike the two text edits, this creates an explicit POST with a FILE body, so
                // the path in editValue is sent as an uploaded file; for example mode 2 or -1 both
                // land in this branch.
                RequestFactory.getInstance(it)
                    .createRequest(RetailServer()
                        .path("weChat/uploadAppletAvatar")
                        .param("uploadFile", File(editValue))
                        .param("appId", appId),
                        HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
                    )
            }
        }
        // All three endpoints share this listener: loading is dismissed first, then editSuc or a
        // toast follows, and the result is parsed as a plain string via AppletUploadResponseType.
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(bindSuccess: String) {
                view?.dismissLoading()
                view?.editSuc(bindSuccess)
            }

            override fun getClassType(): Type {
                return AppletUploadResponseType().type
            }

            override fun onLoadDataFail(errorMsg: String, statusCode: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }
        }, request)
    }
}
