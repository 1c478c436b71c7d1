/*
 * Sends two kinds of analytics records as JSON POSTs: a browse record covering the time since
 * startTime, and a data-collection record from a form. The location and mobile fields are shared,
 * mutable state set by other code. reportBrowse always sends them; reportCollection uses them only
 * where its own argument is null. startTime is set when the object is first accessed and only
 * changes through resetStartTime. Callers should therefore reset it when a visit begins and report
 * when it ends. Each request body is logged, then handed to HttpModel with its listener.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.ToastUtil
import com.elmetec.live.framework.util.log.Logger
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.umeng.UmengAnalytics
import java.lang.reflect.Type

object GuideTracker {

    /**
     * Starts as an empty string and is sent unchanged if nothing assigns it before a report.
     */
    var city: String? = ""
    var province: String? = ""
    var mobile: String? = ""
    var district: String? = ""
    var area: String? = ""


    /**
     * Captured on first access of GuideTracker, not at app start, so the first browse span can
     * include time before the visit.
     */
    var startTime: Long? = System.currentTimeMillis()


    /**
     * endTime is read at call time, so the reported span is now minus startTime. For example,
     * startTime 1000 and a call at 6000 give a 5000 ms span. startTime is not reset here, so a
     * second call without resetStartTime reports a longer span from the same start.
     */
    fun reportBrowse(target: Int = 10, targetId: Int = 1) {
        val request = AnalysisServer()
            .path("content/browse/save")
            .param("endTime", System.currentTimeMillis())
            .param("city", city)
            .param("province", province)
            .param("mobile", mobile)
            .param("target", target)
            .param("targetId", targetId)
            .param("startTime", startTime)
            .param("appType", "android")
            .param("os", "Android")
            .param("imei", UmengAnalytics.getDeviceId(BaseApplication.context))

        val req = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(request, HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        // The body is logged before the request is sent, so it appears in the log even if the
        // request fails.
        Logger.tag("resp").json(request.externalBodies())
        HttpModel(BaseApplication.context).toLoadData(BrowseListener(), req)
    }

    /**
     * Success and failure both do nothing, so a failed browse report is neither retried nor shown
     * to the user.
     */
    class BrowseListener internal constructor() : HttpDataListener<String?>() {
        override fun onLoadDataSuccess(data: String?) {

        }

        override fun onLoadDataFail(msg: String, code: Int) {

        }

        /**
         * The TypeToken subclass keeps the generic type HttpResponse<String?> at runtime, so the
         * response can be parsed into that wrapper.
         */
        override fun getClassType(): Type {
            return BrowseResponseType().type
        }

        internal class BrowseResponseType : TypeToken<HttpResponse<String?>>()
    }

    fun reportCollection(
        view: MvpContracts.MvpView? = null,
        name: String? = null,
        mobile: String? = null,
        busLicense: String? = null,
        type: Int = 2,

        province: String? = null,
        city: String? = null,
        area: String? = null

    ) {
        // Each location and mobile argument falls back to the stored field when null. For example,
        // city = null with this.city = "A" sends "A". The mobile parameter hides the field, so
        // this.mobile is needed. busLicense and name have no fallback.
        val request = AnalysisServer()
            .path("data/collection/save")
            .param("city", city ?: this.city)
            .param("province", province ?: this.province)
            .param("mobile", mobile ?: this.mobile)
            .param("area", area ?: this.area)
            .param("busLicense", busLicense)
            .param("appType", "android")
            .param("name", name)
            .param("type", type)

        val req = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(request, HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        Logger.tag("resp").json(request.externalBodies())
        // The loading indicator is shown only when a view is passed. CollectListener dismisses it
        // on both success and failure, so it never stays up after the request ends.
        view?.showDefaultLoading()
        HttpModel(BaseApplication.context).toLoadData(CollectListener(view), req)
    }

    class CollectListener internal constructor(private val view: MvpContracts.MvpView?) :
        HttpDataListener<String?>() {
        override fun onLoadDataSuccess(data: String?) {
            // The confirmation toast appears only on success; a failure closes the loading
            // indicator without any message.
            ToastUtil.show(R.string.retail_guide_collect_suc_tip)
            view?.dismissLoading()
        }

        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
        }

        override fun getClassType(): Type {
            return CollectResponseType().type
        }

        internal class CollectResponseType : TypeToken<HttpResponse<String?>>()
    }

    /**
     * Call this when a new browse span should begin; the next reportBrowse measures from this
     * moment.
     */
    fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }

}
