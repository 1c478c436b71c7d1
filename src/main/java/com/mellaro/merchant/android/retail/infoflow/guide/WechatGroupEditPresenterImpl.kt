/*
 * Sends a WeChat group's QR code, description, id and name to the retail server and tells the edit
 * view when the save succeeds. The request goes through the base presenter's loader. Loading is
 * shown first and dismissed in both callbacks.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean
import java.lang.reflect.Type

class WechatGroupEditPresenterImpl(model: MvpContracts.DataLoader): BasePresenter<WechatGroupEditContract.View>(model),
    WechatGroupEditContract.Presenter {
    override fun onUpdateCheckDone() {
        //ignore
    }

    /**
     * 保存微信群
     */
    override fun saveWechatGroup(group: WechatGroupBean?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(RetailServer()
            .path(if (group?.wechatGroupId.isNullOrEmpty()) "marchant/wechatGroup/save" else "marchant/wechatGroup/edit")
            .param("wechatGroupQrcode", group?.wechatGroupQrcode)
            .param("describes", group?.describes)
            .param("wechatGroupId", group?.wechatGroupId)
            .param("wechatGroupName", group?.wechatGroupName)
        )

        // The response body is parsed as a nullable string and handed to editSuc unchanged.
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                view?.editSuc(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            // On failure the server message is shown as a toast and editSuc is not called.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }


}
