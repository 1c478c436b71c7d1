/*
 * Loads and saves one group-buy activity for the edit screen. An activityId of zero means a new
 * activity, so no detail is fetched. submitActivity picks the add or edit endpoint from the
 * submitted activity's own id. Both requests show a loading indicator and run through the loader;
 * on failure they hide the indicator and toast the server's message. A detail success hands the
 * activity to onDetailLoaded, and a submit success calls the caller's callback.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.edit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity

import java.lang.reflect.Type

class GroupBuyEditPresenterImpl(model: MvpContracts.DataLoader, var activityId: Long) :
    BasePresenter<GroupBuyEditContract.GroupBuyEditView>(model), GroupBuyEditContract.GroupBuyEditPresenter {

    /**
     * The detail fetch starts when the base presenter reports its update check is done. For
     * example, activityId 0 returns at once, while activityId 42 requests the detail with
     * activityId=42.
     */
    override fun onUpdateCheckDone() {
        // A new activity has no detail to load
        if (activityId == 0L) return
        view?.showLoading()
        val request =
            RequestFactory
                .getInstance(context)
                .build(RetailServer().path("activity/groupBooking/detail").param("activityId", activityId))
        loader.toLoadData(object : HttpDataListener<GroupBuyActivity>() {
            override fun onLoadDataSuccess(data: GroupBuyActivity) {
                view?.onDetailLoaded(data)
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                // The TypeToken keeps the generic HttpResponse<GroupBuyActivity> type that erasure
                // would otherwise lose, so the response can be parsed into the wrapped activity.
                val type = object : TypeToken<HttpResponse<GroupBuyActivity>>() {}.type
                return type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun submitActivity(activeData: GroupBuyActivity, callback: () -> Unit) {
        view?.showLoading()
        // Gson serializes the whole activity into a single "json" parameter, which is sent as a
        // POST with a JSON body. An activityId of 0 goes to the add endpoint and any other id goes
        // to edit.
        val request = RequestFactory.getInstance(context).createRequest(
            RetailServer().path(if (activeData.activityId != 0L) "activity/groupBooking/edit" else "activity/groupBooking/add")
                .param("json", GsonProvider.getGson().toJson(activeData)),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // The callback runs only in this success path and after the indicator is hidden;
                // the failure path never calls it.
                callback()
            }

            override fun getClassType(): Type {
                val type = object : TypeToken<HttpResponse<String?>>() {}.type
                return type

            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
