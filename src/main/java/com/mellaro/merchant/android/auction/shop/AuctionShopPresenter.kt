/*
 * Sends three POST requests for a merchant's auction shop through the injected data loader: saving
 * shop info, fetching shop info, and uploading picture files. Each request gets an anonymous
 * listener whose Gson type token tells the loader how to parse the reply. Every call shows the
 * view's loading indicator first. Success and failure both dismiss it, then either report the
 * parsed result or show the failure message as a toast. View calls use safe calls, so a null view
 * is skipped, except that uploadPictures asserts a non-null view at its start.
 */
package com.mellaro.merchant.android.auction.shop

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionShopInfo
import com.mellaro.merchant.android.http.AuctionServer
import java.io.File
import java.lang.reflect.Type

class AuctionShopPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<AuctionShopCoverContract.View2>(model),
    AuctionShopCoverContract.Presenter {

    override fun saveShopInfo(shopInfo: AuctionShopInfo) {
        view?.showLoading()
        // The whole shop info object is serialized by Gson into one string and sent as the "json"
        // parameter of a JSON-bodied request.
        val request: RepoRequest = RequestFactory.getInstance(mContext)
            .createRequest(
                AuctionServer()
                    .path("marchantInfo/save")
                    .param("json", GsonProvider.getGson().toJson(shopInfo)),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onSaveInfoSuc()
            }

            override fun getClassType(): Type {
                // The reply is parsed as a response wrapping a nullable string, which is passed in
                // but never used; reaching success is all that matters.
                return ShopSaveResponseType().type
            }

            // The loader's message is shown as is, and the numeric code is ignored.
            override fun onLoadDataFail(s: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(s)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
        view?.showLoading()
        // No parameters are added, so the request carries only the path.
        val request: RepoRequest = RequestFactory.getInstance(mContext)
            .createRequest(
                AuctionServer().path("marchantInfo/getInfo"),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<AuctionShopInfo>() {
            override fun onLoadDataSuccess(data: AuctionShopInfo) {
                view?.dismissLoading()
                view?.onLoadShopInfoSuc(data)
            }

            override fun getClassType(): Type {
                return ShopInfoResponseType().type
            }

            override fun onLoadDataFail(s: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(s)
            }
        }, request)
    }

    override fun uploadPictures(list: List<File>?) {
        // This throws NullPointerException when the view is already null, before any request is
        // built.
        view!!.showLoading()
        // The file list, which may be null, is passed unchanged as the "files" parameter of a
        // file-bodied request.
        val request: RepoRequest = RequestFactory.getInstance(mContext)
            .createRequest(
                AuctionServer()
                    .path("files/upload")
                    .param("files", list),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<List<AuctionPicture>>() {
            override fun onLoadDataSuccess(result: List<AuctionPicture>) {
                view?.dismissLoading()
                view?.onUploadPicSuc(result)
            }

            override fun getClassType(): Type {
                return PictureListResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
