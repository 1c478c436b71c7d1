/*
 * Carries out the server calls for the auction item edit screen: saving the item, uploading
 * picture files and deleting an uploaded file. Each method shows loading, builds an AuctionServer
 * request through RequestFactory and hands it to the loader with an HttpDataListener. On success
 * the matching view callback runs before the loading indicator closes. On failure the indicator
 * closes and the server message is shown as a toast. Every view call goes through view?, so it is
 * skipped when no view is attached.
 */
package com.mellaro.merchant.android.auction.goods

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionGoodsReq
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.goods.AuctionGoodsContract.AuctionGoodsPresenter
import com.mellaro.merchant.android.auction.goods.AuctionGoodsContract.AuctionGoodsView
import com.mellaro.merchant.android.http.AuctionServer
import java.io.File
import java.lang.reflect.Type

class AuctionGoodsPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<AuctionGoodsView>(model), AuctionGoodsPresenter {

    override fun onUpdateCheckDone() {

    }

    /**
     * 提交商品信息
     */
    override fun saveGoods(auctionItem: AuctionGoodsReq) {
        // Must run before the serialization below, or the merchant id of the current shop account
        // would be missing from the JSON.
        auctionItem.merchantId = AccountManager.getInstance().shopAccount.marchantId
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .createRequest(
                AuctionServer()
                    .path("auction/item/save")
                    .param("json", GsonProvider.getGson().toJson(auctionItem)),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(rs: String?) {
                view?.onSaveSuccess()
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                // Tells the listener to parse the body as an HttpResponse wrapping a nullable
                // String; onLoadDataSuccess does not use the string itself.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 删除文件
     */
    override fun deleteFile(path: String?, groupName: String, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            AuctionServer()
                .path("files/deleteFile")
                .param("diskAddres", path)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(rs: String?) {
                // Echoes the arguments so the view can tell which picture in which group was
                // removed.
                view?.onDeleteSuccess(path, groupName, position)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }
        }, request)
    }

    /**
     * 上传文件
     */
    override fun uploadFiles(files: List<File>, groupName: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .createRequest(
                AuctionServer()
                    .path("files/upload")
                    .param("files", files),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<List<AuctionPicture>>() {
            override fun onLoadDataSuccess(pictures: List<AuctionPicture>) {
                // groupName is passed through so the view puts the returned pictures under the
                // group that started the upload.
                view?.onUploadSuccess(pictures, groupName)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // The response data is parsed as a nullable list of AuctionPicture.
                return object : TypeToken<HttpResponse<List<AuctionPicture>?>>() {}.type
            }
        }, request)
    }
}
