/*
 * Provides default-implemented helpers that upload and delete supplier files through
 * SupplierServer endpoints; any implementing class inherits them. Each method shows the view's
 * loading indicator, builds a request and runs it on a new HttpModel built from the application
 * context. On success the indicator is dismissed and the optional callback gets the parsed result
 * or the caller's position. On failure the indicator is dismissed, the server message is shown as
 * a toast, and the callback is not called.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Picture
import java.io.File
import java.lang.reflect.Type

interface FileUploader {

    /**
     *  单文件上传
     */
    fun uploadFile(
        view: MvpContracts.MvpView? = null,
        file: File,
        bizCode: String? = "COMMODITY",//COMMODITY商品，
        callback: ((pictureBean: Picture) -> Unit)? = null
    ) {
        view?.showLoading()
        // Sent as a POST with the FILE body type, carrying the file and bizCode, which is
        // COMMODITY unless the caller passes another value.
        val request =
            RequestFactory.getInstance(BaseApplication.context)
                .createRequest(
                    SupplierServer().path("file/upload/single")
                        .param("file", file)
                        .param("bizCode", bizCode),
                    HttpMethod.POST, RepoRequest.BodyType.FILE
                )
        createHttpModel().toLoadData(object : HttpDataListener<Picture>() {
            override fun getClassType(): Type {
                // The token wraps Picture in HttpResponse; its inner type has to match the
                // listener's type argument, which is Picture here.
                return object : TypeToken<HttpResponse<Picture?>?>() {}.type
            }

            override fun onLoadDataSuccess(result: Picture) {
                view?.dismissLoading()
                // The callback is optional; without it, a successful upload only dismisses the
                // loading indicator.
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                // Failures reach the user only through the view's toast; the caller's callback
                // gets nothing on this path.
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     *  多文件上传
     */
    fun uploadFiles(
        view: MvpContracts.MvpView? = null,
        files: List<File>,
        groupId: String?,
        bizCode: String? = "COMMODITY",//COMMODITY商品，
        callback: ((pictureBeans: List<Picture>) -> Unit)? = null
    ) {
        view?.showLoading()
        // All files go in one POST under the files parameter, together with groupId and bizCode,
        // and the response is parsed as a list of Picture.
        val request =
            RequestFactory.getInstance(BaseApplication.context)
                .createRequest(
                    SupplierServer().path("file/upload/multi")
                        .param("files", files)
                        .param("groupId", groupId)
                        .param("bizCode", bizCode),
                    HttpMethod.POST, RepoRequest.BodyType.FILE
                )
        createHttpModel().toLoadData(object : HttpDataListener<List<Picture>>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<List<Picture>?>?>() {}.type
            }

            override fun onLoadDataSuccess(result: List<Picture>) {
                view?.dismissLoading()
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 根据id删除图片
     */
    fun delPicById(
        view: MvpContracts.MvpView? = null,
        id: Long,//图片ID
        position: Int,
        callback: ((position: Int) -> Unit)? = null
    ) {
        view?.showLoading()
        // Deletion by id is a JSON request to common/sysFile/delete; position is not sent and is
        // only handed back to the callback on success.
        val request =
            RequestFactory.getInstance(BaseApplication.context)
                .buildJson(
                    SupplierServer().path("common/sysFile/delete")
                        .param("id", id),
                )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            // The String in the response is not read; a successful response alone triggers the
            // callback with the caller's position.
            override fun onLoadDataSuccess(merchance: String) {
                view?.dismissLoading()
                callback?.invoke(position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }


    /**
     * 根据url删除图片
     */
    fun delPic(
        view: MvpContracts.MvpView? = null,
        url: String,//传入url
        position: Int,
        callback: ((position: Int) -> Unit)? = null
    ) {
        view?.showLoading()
        // Follows the same flow as delPicById, but identifies the file by its address under
        // httpAddress and targets common/sysFile/delete1.
        val request =
            RequestFactory.getInstance(BaseApplication.context)
                .buildJson(
                    SupplierServer()
                        .path("common/sysFile/delete1")
                        .param("httpAddress", url),
                )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataSuccess(merchance: String) {
                view?.dismissLoading()
                callback?.invoke(position)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Each call builds a fresh HttpModel from the application context, so requests from one
     * implementer never share a model instance.
     */
    private fun createHttpModel() = HttpModel(BaseApplication.context)

}
