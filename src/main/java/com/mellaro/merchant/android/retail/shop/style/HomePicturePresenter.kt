/*
 * Loads a shop's home-page pictures page by page and lets the view upload, save and delete them.
 * createRequest and getDataType describe each page fetch, keyed by the account's homeImgUuid plus
 * pageCurr and pageSize. Each action shows loading, builds a request with RequestFactory and hands
 * it to loader.toLoadData with a listener. The listener's getClassType supplies the Gson TypeToken
 * for the response envelope. When the request finishes, the listener dismisses loading and reports
 * to the view, but only if the view is still attached.
 */
package com.mellaro.merchant.android.retail.shop.style

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.File
import java.lang.reflect.Type

class HomePicturePresenter(dataLoader: MvpContracts.DataLoader?) :
    PagingPresenter<PictureContract.PictureContractView, PageBean<Picture>>(dataLoader),
    PictureContract.PictureContractPresenter {

    /**
     * Gson instance used by savePictures to turn the picture list into the JSON string it sends.
     */
    private val gson = GsonProvider.getGson()

    /**
     * 上传
     */
    override fun uploadPictures(list: List<File>?, homeImgUuid: String?) {
        // The loading indicator shown here is dismissed in the success or failure callback, as
        // long as the view is still attached when that callback runs.
        view?.showLoading()

        // POSTs the files with BodyType.FILE, so they go out as a file upload, together with
        // homeImgUuid as an extra parameter.
        val request =
            RequestFactory.getInstance(context).createRequest(
                RetailServer().path("/merchant/uploadHomeImg")
                    .param("homeImgUuid", homeImgUuid)
                    .param("files", list),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )

        loader.toLoadData(object : HttpDataListener<List<Picture>>() {
            override fun onLoadDataSuccess(pictureList: List<Picture>) {
                // The callback can arrive after the view has detached, so it returns early instead
                // of touching a missing view; dismissLoading is then not called either.
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                // The response carries a list of pictures, which is handed whole to the view.
                view?.showPictures(pictureList)
            }

            // Makes the listener parse the body as HttpResponse<List<Picture>>, matching its
            // generic type List<Picture>.
            override fun getClassType(): Type {
                return UploadResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                // The message from the failed load is shown to the user as a toast.
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * 保存
     */
    override fun savePictures(pictures: List<Picture>) {
        view?.showLoading()

        // The whole list goes as one JSON string under the key "json", so two pictures become a
        // JSON array with two objects, sent as a JSON body.
        val request =
            RequestFactory.getInstance(context).createRequest(
                RetailServer().path("merchant/updateHomeImg")
                    .param("json", gson.toJson(pictures)),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                // The returned string is ignored, and success only calls onUpdateSuccess.
                view?.onUpdateSuccess()
            }

            override fun getClassType(): Type {
                // The response is decoded as HttpResponse<String>, which matches the String
                // listener.
                return UpdateResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * 删除
     */
    override fun deletePicture(url: String?, id: Long, position: Int) {
        view?.showLoading()

        // Deletion is keyed only by the numeric id; url is not sent, and the request is made with
        // build rather than an explicit method and body type.
        val request =
            RequestFactory.getInstance(context).build(
                RetailServer().path("common/sysFile/delete")
                    .param("id", id)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(merchance: String) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                // The position comes back unchanged from the caller, so the view can remove that
                // row without the presenter tracking the list itself.
                view?.onDeleteSuccess(position)
            }

            override fun getClassType(): Type {
                return DeleteResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * The uuid is read from the current shop account on every page request, so a changed account
     * value is used on the next load; pageCurr and pageSize come from the paging base.
     */
    override fun createRequest(): RepoRequest {
        val request =
            RequestFactory.getInstance(context).build(
                RetailServer().path("merchant/selectHomeImgUuid")
                    .param("homeImgUuid", AccountManager.getInstance().shopAccount.homeImgUuid)
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
        return request
    }

    /**
     * Each page is decoded as HttpResponse<PageBean<Picture>>, the same data type the class passes
     * to PagingPresenter.
     */
    override fun getDataType(): Type {
        return PictureListResponseType().type
    }

    /**
     * Subclassing TypeToken keeps the full generic type, such as List<Picture>, at runtime for
     * Gson, which a plain class literal would lose through erasure.
     */
    class UploadResponseType : TypeToken<HttpResponse<List<Picture>>>()
    class UpdateResponseType : TypeToken<HttpResponse<String>>()
    class DeleteResponseType : TypeToken<HttpResponse<String>>()
    class PictureListResponseType : TypeToken<HttpResponse<PageBean<Picture>>>()
}
