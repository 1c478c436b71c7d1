/*
 * Saves an activity by posting it as JSON, either as a new one or as an update. showActiveData
 * serializes the whole ActiveData with the shared Gson instance into a "json" parameter and sends
 * a POST with a JSON body through the inherited loader. On success the view gets onDataUpdated.
 * onUpdateCheckDone is empty here, so a save starts only when showActiveData is called.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData
import java.lang.reflect.Type

class ActiveSavePresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<ActiveDataContract.ActiveDataView>(dataLoader),
    ActiveDataContract.ActiveDataPresenter {

    override fun onUpdateCheckDone() {

    }

    override fun showActiveData(data: ActiveData?) {
        // A null data or a missing activityBase returns at once, with no request sent and no
        // loading shown.
        if (data?.activityBase == null) {
            return
        }
        val aid = data.activityBase?.activityId
        // A null activityId selects activity/add; any id, such as 42, selects activity/update.
        val url = if (aid == null) {
            "activity/add"
        } else {
            "activity/update"
        }
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .createRequest(
                RetailServer()
                    .path(url)
                    .param("json", GsonProvider.getGson().toJson(data)),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        // The reply is read as a String, and only whether the call succeeded is used.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                // Skips the view calls if the view detached before the reply arrived.
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.onDataUpdated()
            }

            override fun getClassType(): Type {
                return ActiveSaveTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

}
