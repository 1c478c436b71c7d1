/*
 * Sends one request that switches the merchant's community to the given id and reports the outcome
 * to the view. A loading indicator is shown first and is dismissed on both outcomes. id and pos
 * are passed back through onCommunitySwitched with true or false, so the view can update the item
 * at pos either way.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.community.moment.CommunitySwitchContract.CommunitySwitchPresenter
import com.mellaro.merchant.android.retail.community.moment.CommunitySwitchContract.CommunitySwitchView
import java.lang.reflect.Type

/**
 * 切换动态mvp
 */
class CommunitySwitchPresenterImpl(model: MvpContracts.DataLoader) : BasePresenter<CommunitySwitchView>(model), CommunitySwitchPresenter {

    override fun switchCommunity(id: Int, pos: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("merchant/communitySwitch")
            .param("community", id))
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onCommunitySwitched(id, pos, true)
            }

            override fun getClassType(): Type = object : TypeToken<HttpResponse<String?>>() {}.type
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
                // Unlike the success path, the failure path shows the server message as a toast
                // before it passes false.
                view?.onCommunitySwitched(id, pos, false)
            }
        }, request)
    }

    /**
     * Nothing needs to happen when the base presenter's update check finishes.
     */
    override fun onUpdateCheckDone() {}
}
