/*
 * Loads and saves one seckill activity over HTTP for the edit screen. onUpdateCheckDone fetches
 * the detail for the constructor's activityId and hands it to the view through showActivity.
 * submitActivity serializes an activity to JSON and posts it to either the add or the edit path.
 * Both requests are sent through the shared loader, show the view's loading indicator until a
 * response arrives, and show the failure message as a toast.
 */
package com.mellaro.merchant.android.retail.activities.seckill.edit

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
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import java.lang.reflect.Type

class SeckillEditPresenterImpl(model: MvpContracts.DataLoader, var activityId: Long) :
    BasePresenter<SeckillEditContract.SeckillEditView>(model),
    SeckillEditContract.SeckillEditPresenter {
    override fun submitActivity(activeData: SeckillActivity, callback: () -> Unit) {
        view?.showLoading()
        // An activity that already has a non-zero id is edited, otherwise a new one is added
        val request = RequestFactory.getInstance(context)
            .createRequest(RetailServer().path(
                when {
                    // Null and 0L both count as an unsaved activity: an id of 0L posts to the add
                    // path, while an id of 15L posts to the edit path.
                    activeData.activityId == null || activeData.activityId == 0L
                    -> "activity/secondsKill/add"
                    activeData.activityId != null -> "activity/secondsKill/edit"
                    else -> "activity/secondsKill/add"
                }
            ).param("json", GsonProvider.getGson().toJson(activeData)),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        // The whole activity travels as a single JSON string under the json parameter of a POST
        // with a JSON body.
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                // The type token tells the loader to parse the response wrapper with a nullable
                // String payload, which the success handler ignores.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()

                // The caller's callback runs only after a successful submit and after loading is
                // dismissed; on failure it is never invoked.
                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
        // An id of 0 means there is no stored activity yet, so no request is made and the view
        // never receives showActivity.
        if (activityId == 0L) return
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer().path("activity/secondsKill/detail")
                .param("activityId", activityId))
        loader.toLoadData(object :HttpDataListener<SeckillActivity>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SeckillActivity>>() {}.type
            }

            // The view receives the activity before the loading indicator is dismissed, the
            // reverse of the submit path.
            override fun onLoadDataSuccess(data: SeckillActivity) {
                view?.showActivity(data)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
