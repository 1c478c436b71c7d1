/*
 * Edits and uploads warehouse pictures for a view that shows progress and errors. Each method
 * shows loading, builds a POST for one endpoint through RequestFactory and hands it to the loader.
 * Its listener hides loading on both outcomes, runs the caller's callback only on success, and
 * shows the failure message as a toast.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

class PictureManagerPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<PictureManagerContract.PictureManagerView>(model), PictureManagerContract.PictureManager {

    override fun editPicture(fileId: Long, groupId: Long, name: String?, callback: (() -> Unit)) {
        view?.showLoading()
        val requestFactory = RequestFactory.getInstance(mContext)
        // Form-encoded POST carrying groupId, fileId and name; name is null when the caller leaves
        // out the contract's default.
        val request =
            requestFactory.createRequest(
                RetailServer().path("file/warehouse/edit")
                    .param("groupId", groupId)
                    .param("fileId", fileId)
                    .param("name", name),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FORM
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                // Parsed as an envelope with a string payload, and that payload is never read.
                return PictureEditResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)

    }

    override fun addPictures(files: List<File>, groupId: Long, callback: () -> Unit) {
        view?.showLoading()
        val requestFactory = RequestFactory.getInstance(mContext)
        // Uses the FILE body type, sending the whole list under one files parameter so every file
        // lands in the same groupId.
        val request =
            requestFactory.createRequest(
                RetailServer().path("file/warehouse/add")
                    .param("groupId", groupId)
                    .param("files", files),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return PictureAddResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Left empty, so this presenter loads nothing by itself and acts only on explicit edit or
     * upload calls.
     */
    override fun onUpdateCheckDone() {}
}
