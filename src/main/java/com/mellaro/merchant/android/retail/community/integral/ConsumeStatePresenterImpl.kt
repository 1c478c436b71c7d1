/*
 * Sends one request that changes a consume record's state and reports the outcome to the attached
 * view. updateConsumeState builds the request, shows loading and hands the request to the loader
 * with a callback. The callback dismisses loading and then either toasts the server message or
 * calls onConsumeStateUpdated.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ConsumeStatePresenterImpl(model: MvpContracts.DataLoader?) :
        BasePresenter<ConsumeStateContract.ConsumeStateView>(model),
        ConsumeStateContract.ConsumeStatePresenter {

    override fun updateConsumeState(id: Long?, state: Int, params: Map<String, Any?>?) {
        val server = RetailServer().path("merchant/updateConsumeState")
                .param("state", state)
                .param("id", id) as RetailServer
        // Extra entries are added after state and id, so the caller can send any further field; a
        // null map adds nothing.
        params?.forEach {
            server.param(it.key, it.value)
        }
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext)
                .build(server)
        loader.toLoadData(object :HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // The response may arrive after the view detached, so both callbacks return early
                // and touch the view only while it is attached.
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

            override fun onLoadDataSuccess(data: String?) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.onConsumeStateUpdated()
            }
        }, request)
    }

    override fun onUpdateCheckDone() {

    }
}
