/*
 * Loads paged GoodsSku lists and uploads single files for a given row. createRequest and
 * getDataType give the paging base class the commodity/sku/list request and its Gson response
 * type. uploadFile shows a loading state and posts the file as a file body. It then returns the
 * string result and the caller's position to the view, or shows a toast with the failure message.
 */
package com.mellaro.merchant.android.retail.goods.param

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku
import java.io.File
import java.lang.reflect.Type

class GoodsSkuRequestPresenter(refreshView: MvpContracts.DataLoader?) :
    PagingPresenter<GoodsSkuContract.GoodsSkuView, PageBean<GoodsSku>>(refreshView),
    GoodsSkuContract.GoodsSkuPresenter {
    override fun onUpdateCheckDone() {

    }

    override fun uploadFile(file: File?, position: Int) {
        // view!! throws when no view is attached, so uploadFile must be called only while the view
        // is attached.
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .createRequest(
                RetailServer()
                    .path("common/sysFile/uploadSign")
                    .param("file", file),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String) {
                // The reply can arrive after the view has detached; returning early keeps the
                // callback away from a view that is gone.
                if (!isViewAttached) return
                view!!.dismissLoading()
                // position is passed through unchanged so the view can tell which row the returned
                // url belongs to.
                view!!.onFileUploaded(result, position)
            }

            override fun getClassType(): Type {
                // Tells the loader to parse the reply as an HttpResponse wrapping a String, the
                // upload result.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("commodity/sku/list"))
    }

    override fun getDataType(): Type {
        return (object : TypeToken<HttpResponse<PageBean<GoodsSku>>?>() {}).type
    }
}
