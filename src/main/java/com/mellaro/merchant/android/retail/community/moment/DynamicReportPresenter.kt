/*
 * Submits a report for a source id with text and optional files as a multipart POST, and drives
 * the report view through its loading state and result. The view shows a spinner before the
 * request is queued. Success and failure both dismiss it; success then calls onReportSuccess,
 * while failure shows the server message.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

internal class DynamicReportPresenter(dataLoader: MvpContracts.DataLoader?) : BasePresenter<ReportContract.ReportView>(
    dataLoader
), ReportContract.ReportPresenter {
    override fun addReport(sourceId: Long?, content: String?, files: List<File>?) {
        // Shown before the request is queued, so that both callbacks have a spinner to dismiss.
        view?.showLoading()

        loader.toLoadData(
            object : HttpDataListener<String?>() {
                override fun onLoadDataSuccess(result: String?) {
                    view?.dismissLoading()
                    view?.onReportSuccess()
                }

                // Tells the loader to parse the body as HttpResponse<String?>; onLoadDataSuccess
                // never reads the string payload.
                override fun getClassType(): Type {
                    return AddReportResponseType().type
                }

                // The error code is ignored; only msg reaches the user.
                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            RequestFactory.getInstance(mContext).createRequest(
                RetailServer()
                    .path("dynamic/addReport")
                    .param("sourceId", sourceId)
                    .param("content", content)
                    .param("file", files),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )

        )
    }

    override fun onUpdateCheckDone() {
    }

    private class AddReportResponseType : TypeToken<HttpResponse<String?>?>()
}
