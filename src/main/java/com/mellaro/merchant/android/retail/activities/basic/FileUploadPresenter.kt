/*
 * Uploads a list of files as a POST with a file body and hands the returned string list to
 * showUploadedUrls. Loading is shown before sending and dismissed on either outcome, unless the
 * view has detached by then. Failures reach the view as a toast with the server message.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

class FileUploadPresenter(model:MvpContracts.DataLoader?) : BasePresenter<UploadContract.UploadView>(model), UploadContract.UploadPresenter {
    /**
     * view!! runs before the request, so a view must be attached; a null or empty list is passed
     * to the files parameter unchecked.
     */
    override fun uploadFiles(files:List<File>?) {
        view!!.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(mContext).createRequest(RetailServer().path("activity/uploadFile")
                .param("files", files), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE)
        loader.toLoadData(object: HttpDataListener<List<String>>() {
            override fun onLoadDataSuccess(info:List<String>) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showUploadedUrls(info)
            }

            // Must stay in step with the listener's List<String> payload type.
            override fun getClassType(): Type = UploadResultType().type

            override fun onLoadDataFail(msg:String, code:Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    override fun onUpdateCheckDone() {
    }
}
