/*
 * Sends file uploads and deletions to the retail backend, plus one single-file case to an analysis
 * backend, as default methods that any implementing class inherits. Each method follows the same
 * path: it shows the view's loading indicator, builds a request from a server object with a path
 * and parameters, and hands that request to a new HttpModel along with an anonymous
 * HttpDataListener. The listener's TypeToken names the HttpResponse payload type to parse. On
 * failure the listener dismisses loading and toasts the message; on success it dismisses loading
 * and passes the result to the optional callback. A null view or callback just skips those steps
 * through safe calls.
 */
package com.mellaro.merchant.android.retail.confirm

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.VideoUpResp
import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.File
import java.lang.reflect.Type

/**
 * 文件接口
 */
interface FileApi {

    fun uploadPic(
        view: MvpView? = null,
        file: File,
        serverType: Int = 0,
        callback: ((String?) -> Unit)? = null
    ) {
        view?.showLoading()
        // serverType picks the endpoint. Only 1 goes to AnalysisServer's single-file upload; 0
        // (the default) and any other value, such as 2 or -1, fall through to RetailServer's
        // uploadSign path.
        val server: BaseServer = when (serverType) {
            1 -> {
                AnalysisServer().path("common/file/upload/single")
            }
            else -> {
                RetailServer().path("common/sysFile/uploadSign")
            }
        }

        // The file is sent under the part name "file" as a POST with a FILE body, built through
        // createRequest rather than the build() call that the delete methods use.
        val request =
            RequestFactory.getInstance(BaseApplication.context).createRequest(
                server.param(
                    "file",
                    file
                ), HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        httpModel().toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // An anonymous TypeToken subclass keeps the generic argument at runtime, so the
                // parser sees HttpResponse<String> rather than a raw type. It has to agree with
                // the listener's type parameter.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // On failure the callback is never invoked, so the caller gets no signal beyond the
            // toast shown on the view.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(result: String) {
                view?.dismissLoading()
                callback?.invoke(result)
            }
        }, request)
    }

    fun uploadPics(
        view: MvpView? = null,
        files: List<File>,
        moduleId: String?,
        callback: ((MutableList<Picture>?) -> Unit)? = null
    ) {
        view?.showLoading()

        // The whole list goes under a single "files" parameter with moduleId beside it, and a null
        // moduleId is handed to param as it is.
        val request =
            RequestFactory.getInstance(BaseApplication.context).createRequest(
                RetailServer().path("common/sysFile/upload").param(
                    "files",
                    files
                ).param("moduleId", moduleId),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        httpModel().toLoadData(object : HttpDataListener<MutableList<Picture>>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<List<Picture>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(result: MutableList<Picture>) {
                view?.dismissLoading()
                callback?.invoke(result)
            }
        }, request)
    }

    fun uploadVideo(
        view: MvpView? = null,
        file: File?,
        cover: File?,
        callback: ((VideoUpResp?) -> Unit)? = null
    ) {
        view?.showLoading()
        // The video and its cover image travel as two FILE parts of one POST. Both are nullable
        // and are passed to param unchanged.
        val request =
            RequestFactory.getInstance(BaseApplication.context).createRequest(
                RetailServer().path("common/sysFile/uploadVideo").param("file", file).param("cover", cover),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        httpModel().toLoadData(object : HttpDataListener<VideoUpResp>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<VideoUpResp>>() {}.type
            }
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
            // The parsed VideoUpResp goes straight to the callback; none of its fields are read
            // here.
            override fun onLoadDataSuccess(data: VideoUpResp) {
                view?.dismissLoading()
                callback?.invoke(data)
            }
        }, request)
    }



    /**
     * @param fileIds: 文件id列表
     * @param referenceUuid: 关联id
     * @param callback: 返回图片列表
     */
    fun uploadFileIds(view: MvpView? = null, fileIds: List<String>, referenceUuid: String?, callback: ((MutableList<Picture>?) -> Unit)? = null) {
        view?.showLoading()
        // This uses the same path as uploadPics, but sends a JSON body holding the id list and
        // referenceUuid, so no file bytes go out. The reply is still parsed as a list of Picture.
        val request =
            RequestFactory.getInstance(BaseApplication.context).createRequest(
                RetailServer().path("common/sysFile/upload").param("fileIds", fileIds).param("referenceUuid", referenceUuid),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        httpModel().toLoadData(object : HttpDataListener<MutableList<Picture>>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<List<Picture>>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(result: MutableList<Picture>) {
                view?.dismissLoading()
                callback?.invoke(result)
            }
        }, request)
    }

    /**
     * Deletes by numeric id through build(), without the explicit POST method and body type that
     * the upload methods pass.
     */
    fun delPicById(view: MvpView? = null, id: Long, position: Int, callback: ((Int) -> Unit)? = null) {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("common/sysFile/delete").param("id", id)
            )
        httpModel().toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            // The server's string is discarded and the callback gets the caller's own position
            // back. For example, position 3 comes back as 3, so the caller knows which item the
            // success belongs to.
            override fun onLoadDataSuccess(merchance: String) {
                view?.dismissLoading()
                callback?.invoke(position)
            }
        }, request)
    }

    /**
     * Deletes by the file's http address instead of by id, using the delete1 path and
     * "httpAddress" as the parameter name.
     */
    fun delPic(view: MvpView? = null, url: String, position: Int, callback: ((Int) -> Unit)? = null) {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("common/sysFile/delete1").param("httpAddress", url)
            )
        httpModel().toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(merchance: String) {
                view?.dismissLoading()
                callback?.invoke(position)
            }
        }, request)
    }

    /**
     * Each call builds a new HttpModel on the application context; nothing is kept between
     * requests.
     */
    private fun httpModel(): HttpModel {
        return HttpModel(BaseApplication.context)
    }
}
