/*
 * Fetches visitor counts for one user between two times and hands the list to a caller-supplied
 * callback instead of pushing it to the view. A loading indicator is shown before the request and
 * dismissed on both success and failure. On failure the server message is only toasted, so the
 * callback never runs when loading fails.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.VisitorCount
import java.lang.reflect.Type

internal class VisitorCountPresenter(model: MvpContracts.DataLoader)
    :BasePresenter<VisitorCountContract.VisitorCountView>(model), VisitorCountContract.VisitorCountModel
{
    override fun onUpdateCheckDone() {

    }

    override fun loadVisitorCount(userId: Long, startTime: String, endTime: String, block: (List<VisitorCount>) -> Unit) {
        view?.showLoading()
        // The request carries userId, startTime and endTime, and the time strings are passed
        // through unchanged.
        val request =  RequestFactory.getInstance(context).build(
            RetailServer().path("merchant/homeListByUserId").param("userId", userId)
                .param("startTime", startTime).param("endTime", endTime)
        )

        loader.toLoadData(object : HttpDataListener<List<VisitorCount>>() {
            override fun onLoadDataSuccess(data: List<VisitorCount>) {
                view?.dismissLoading()
                block.invoke(data)
            }

            override fun getClassType(): Type {
                // The returned type describes the whole HttpResponse wrapper around the list, not
                // the bare list.
                return object : TypeToken<HttpResponse<List<VisitorCount>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

}
