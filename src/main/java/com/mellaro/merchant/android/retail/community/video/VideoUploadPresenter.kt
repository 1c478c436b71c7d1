/*
 * Sends the chosen video file, cover file and item id to the upload endpoint as one POST with a
 * file body. The view shows loading first. Success dismisses it and tells the view, which then
 * closes, while failure dismisses it and toasts the message.
 */
package com.mellaro.merchant.android.retail.community.video

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

class VideoUploadPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<VideoUploadC.View>(model),
    VideoUploadC.Presenter {

    /**
     * Left empty, so nothing here reacts to the update check.
     */
    override fun onUpdateCheckDone() {
    }

    /**
     * All three arguments go into the request as given, nulls included, with no checks in this
     * method.
     */
    override fun uploadVideo(file: File?, cover: File?, commodityId: Long?) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onUploadVideoSuc()
            }

            override fun getClassType(): Type {
                return VideoUploadTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, RequestFactory.getInstance(context).createRequest(
            RetailServer().path("commodityVideo/upload")
                .param("file", file)
                .param("cover", cover)
                .param("commodityId", commodityId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.FILE
        ))

    }
}
