/*
 * Sends the SMS-code request and the add-personnel request for the add-distributor screen, each as
 * one call through the shared loader. Both methods follow the same steps: show loading, build a
 * RetailServer request from their arguments, then give the loader a listener whose callbacks
 * dismiss loading and either toast or report to the view. A view must be attached when either
 * method is called, because view!! is used before any check. Each callback checks attachment again
 * before touching the view.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

/**
 * description: 添加分销员
 */
class AddPersonnelPresenter(loader: MvpContracts.DataLoader) : BasePresenter<AddPersonnelContract.View2>(loader), AddPersonnelContract.Presenter {

    override fun sendSmsCode(phoneNumber: String?, nationCode: String?) {
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/sendDX").param("phoneNumber", phoneNumber).param("nationCode", nationCode))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                // The reply can arrive after the screen has gone, so returning here leaves a
                // detached view untouched, including its loading indicator.
                if (!isViewAttached) return

                view!!.dismissLoading()
                view!!.showToast("短信已发送")
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpResponse<String>, which a plain class literal loses to erasure, so the
                // response can be parsed.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    override fun addPersonnel(userId: String?, phoneNumber: String?, invitationCode: String?) {
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/addPersonnel")
                .param("userId", userId)
                .param("phoneNumber", phoneNumber)
                .param("invitationCode", invitationCode))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                // The response string is passed on unchanged as the argument of onAddSuccess.
                view!!.onAddSuccess(info)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {

    }

}
