/*
 * Loads one category audit detail, or only a category's qualifications, and also submits
 * qualification edits and uploads image files. reload chooses which load runs, checking auditId
 * first and then categoryId, and both paths end in the same AppletCategoryAuditDetail type. Every
 * request shows the view's loading indicator and dismisses it on both success and failure. The
 * view is reached null-safely, so a missing view is simply skipped.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.AppletThirdServer
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAuditDetail
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryQula
import com.mellaro.merchant.android.retail.bean.shop.AppletMediaResp
import java.io.File
import java.lang.reflect.Type

/**
 * auditId and categoryId both default to null, and at least one must be non-empty for reload to
 * load anything.
 */
class AppletCategoryDetailPresenter(
    model: MvpContracts.DataLoader,
    val auditId: String? = null,
    val categoryId: String? = null
) : PagingPresenter<AppletCategoryDetailContract.DetailView, AppletCategoryAuditDetail>(model),
    AppletCategoryDetailContract.DetailPresenter {

    /**
     * Used by the inherited load on the auditId path; it sends only the audit id, with no paging
     * values.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
            AppletThirdServer()
                .path("api/weApp/categoryAudit/selectDetailById")
                .param("id", auditId)
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<AppletCategoryAuditDetail>>() {}.type
    }

    /**加载资质*/
    private fun loadQualifications() {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(
            AppletThirdServer()
                .path("api/sys/categoryAudit/qualify")
                .param("id", categoryId)
        )
        // Success wraps the list in a new AppletCategoryAuditDetail whose only set field is
        // certicates and reports it to pageListener, so the view receives the same type as the
        // audit detail load; failure is forwarded to pageListener with its message and code.
        loader.toLoadData(object : HttpDataListener<List<AppletCategoryQula>>() {
            override fun onLoadDataSuccess(data: List<AppletCategoryQula>) {
                view?.dismissLoading()
                val content = AppletCategoryAuditDetail().apply {
                    this.certicates = data
                }
                pageListener.onLoadDataSuccess(content)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<List<AppletCategoryQula>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                pageListener.onLoadDataFail(msg, code)
            }
        }, request)
    }

    /**
     * auditId wins when both are set. For example, auditId "" with categoryId "7" loads
     * qualifications, while both null or empty starts no request and leaves the view untouched.
     */
    override fun reload() {
        if (!auditId.isNullOrEmpty()) {
            super.reload()
        } else if (!categoryId.isNullOrEmpty()) {
            loadQualifications()
        }
    }


    //编辑资质
    override fun editAppletCateQulation(
        id: String?,
        authorizerAppid: String,
        first: String,
        second: String,
        certicatesJson: String?,
        callback: () -> Unit
    ) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(
            AppletThirdServer()
                .path("api/weApp/category/mergeAndCommit")
                .param("id", id)
                .param("authorizerAppid", authorizerAppid)
                .param("first", first)
                .param("second", second)
                .param("certicatesJson", certicatesJson)
        )
        // The response body is read as a nullable String and ignored. callback runs only on
        // success, while a failure shows msg as a toast and skips callback.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)

    }

    //上传图片
    override fun uploadMedia(file: File, authorizerAppid: String, callback: (AppletMediaResp) -> Unit) {
        view?.showDefaultLoading()
        // Sent as a POST with a FILE body, with authorizerAppid placed in a header instead of a
        // parameter.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AppletThirdServer()
                .path("api/uploadMedia")
                .header("authorizerAppid", authorizerAppid)
                .param("file", file),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
        )
        // callback receives the parsed AppletMediaResp only on success; a failure only dismisses
        // loading and shows the message.
        loader.toLoadData(object : HttpDataListener<AppletMediaResp>() {
            override fun onLoadDataSuccess(data: AppletMediaResp) {
                view?.dismissLoading()
                callback(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<AppletMediaResp>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
