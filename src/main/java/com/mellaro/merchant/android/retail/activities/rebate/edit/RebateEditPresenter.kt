/*
 * Loads one rebate activity's detail for editing and saves the edited activity, both through the
 * shared data loader. Each request shows the loading indicator first and hides it on success or
 * failure, and a failure also shows the server message as a toast. Each listener returns a type
 * token so the HttpResponse wrapper can be parsed into the expected payload.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import java.lang.reflect.Type

class RebateEditPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long
) : BasePresenter<RebateEditContracts.RebateEditView>(model), RebateEditContracts.RebateEditPresenter {

    override fun onUpdateCheckDone() {
        // 0 means a new activity, there is no detail to load
        if (activityId == 0L) return
        view?.showLoading()
        // The request carries only activityId, which the constructor fixes; the reply is parsed
        // through RebateDetailTypeToken.
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("activity/recommendRebate/detail")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<RebateActivity>() {
            override fun onLoadDataSuccess(data: RebateActivity) {
                // The view gets the data before the indicator is dismissed, so onRebateLoaded runs
                // while loading is still shown.
                view?.onRebateLoaded(data)
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return RebateDetailTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun saveRebate(activeData: RebateActivity, callback: () -> Unit) {
        view?.showLoading()
        // The whole activity is serialized and sent as one json parameter in a POST with a JSON
        // body.
        val json = GsonProvider.getGson().toJson(activeData)
        // an activity without id is created, otherwise it is updated
        val request = RequestFactory.getInstance(mContext).createRequest(
            RetailServer().path("activity/recommendRebate/${if (activeData.activityId == 0L) "add" else "edit"}")
                .param("json", json), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // The returned string is not used; the callback runs only on success, never after
                // a failed save.
                callback.also { it() }
            }

            override fun getClassType(): Type {
                return RebateSaveTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
