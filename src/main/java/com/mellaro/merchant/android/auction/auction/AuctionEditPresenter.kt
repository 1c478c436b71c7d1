/*
 * Sends the auction edit screen's requests to the auction server and reports each result to the
 * view. Each of the five request methods works the same way. It shows the loading indicator,
 * builds a request through the factory and passes it to the loader with a typed listener. On
 * success it calls the matching view callback and then dismisses loading. On failure it dismisses
 * loading and shows the message as a toast. No state is kept between calls, and values such as the
 * group name and position live only in each listener.
 */
package com.mellaro.merchant.android.auction.auction

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionReq
import com.mellaro.merchant.android.http.AuctionServer
import java.io.File
import java.lang.reflect.Type

/**
 * The model is passed to BasePresenter, and loader, view and mContext used below are not declared
 * in this class.
 */
class AuctionEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<AuctionEditContract.View>(model), AuctionEditContract.Presenter {

    override fun fetchAuctionDetail(auctionId: String) {
        // view is nullable, so every view call uses ?. and is skipped when no view is attached.
        view?.showLoading()
        // The auction id is sent as it is under the json parameter, not wrapped in a JSON object.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/detail").param("json", auctionId),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<AuctionReq>() {
            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
                // parse the envelope's data as AuctionReq instead of an erased type.
                return object : TypeToken<HttpResponse<AuctionReq>>() {}.type
            }

            override fun onLoadDataSuccess(data: AuctionReq) {
                // The result is delivered before loading is dismissed, while on failure the order
                // is reversed so the toast appears after the indicator is gone.
                view?.onAuctionLoaded(data)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun saveAuction(xsAuctionReqVO: AuctionReq) {
        view?.showLoading()
        // The whole request object is turned into a string with the shared Gson instance and sent
        // as the single json parameter.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/save1").param(
                "json", GsonProvider.getGson().toJson(xsAuctionReqVO)
            ),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // The data is declared nullable and is ignored on success, because onSaveSuccess
                // takes no arguments.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataSuccess(s: String?) {
                view?.onSaveSuccess()
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun deletePicture(diskAddress: String?, groupName: String, position: Int) {
        view?.showLoading()
        // Built with build and the parameter name diskAddres, unlike the JSON-body requests
        // elsewhere in this class.
        val request = RequestFactory.getInstance(mContext).build(
            AuctionServer()
                .path("files/deleteFile")
                .param("diskAddres", diskAddress)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataSuccess(s: String?) {
                // These are the captured method arguments, not server data, so the view gets back
                // exactly what it asked to delete, for example position 2 in its group.
                view?.onDeleteSuccess(diskAddress, groupName, position)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun fetchItemDetail(auctionItemId: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("auction/item/detail").param("json", auctionItemId),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )

        loader.toLoadData(object : HttpDataListener<AuctionGoods>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<AuctionGoods>>() {}.type
            }

            override fun onLoadDataSuccess(data: AuctionGoods) {
                view?.onItemLoaded(data)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)

    }

    override fun uploadFiles(files: List<File>, groupName: String) {
        view?.showLoading()
        // The File list goes under the files parameter with the FILE body type, unlike the JSON
        // bodies of the other calls.
        val request = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer()
                .path("files/upload")
                .param("files", files),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
        )
        loader.toLoadData(object : HttpDataListener<MutableList<AuctionPicture>>() {
            override fun getClassType(): Type {
                // Gson builds an ArrayList for a List type, which is what lets the listener
                // receive it as MutableList.
                return object : TypeToken<HttpResponse<List<AuctionPicture>?>>() {}.type
            }

            override fun onLoadDataSuccess(pictures: MutableList<AuctionPicture>) {
                view?.onUploadSuccess(pictures, groupName)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Overrides a supertype hook and does nothing here.
     */
    override fun onUpdateCheckDone() {

    }
}
