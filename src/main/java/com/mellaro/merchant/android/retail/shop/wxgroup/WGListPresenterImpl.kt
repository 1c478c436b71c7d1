/*
 * Fetches pages of WeChat groups and deletes single groups. PagingPresenter drives paging through
 * createRequest and getDataType, which supply each page request and its response type. Deletion is
 * a separate request sent through the same loader with its own listener. On both outcomes of a
 * delete, the listener dismisses the loading indicator before it reports back to the view.
 */
package com.mellaro.merchant.android.retail.shop.wxgroup

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean
import java.lang.reflect.Type

class WGListPresenterImpl(model: MvpContracts.DataLoader) :
    PagingPresenter<WGListC.View, PageBean<WechatGroupBean>>(model),
    WGListC.Presenter {

    /**
     * A new request is built on every call, so it carries whatever pageCurr and pageSize hold at
     * that moment. It is sent as a POST to the list path.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory
            .getInstance(mContext)
            .createRequest(
                RetailServer()
                    .path("marchant/wechatGroup/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                ,HttpAdapter.HttpMethod.POST
            )
    }

    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the full nested generic type at runtime, so Gson
        // can deserialize the page and its items despite type erasure.
        return object : TypeToken<HttpResponse<PageBean<WechatGroupBean?>?>>() {}.type
    }

    override fun deleteWechatGroup(wxId: String?  , delPosition:Int?) {
        view?.showLoading()
        // Built from the application context with build rather than createRequest, so no HTTP
        // method is given explicitly.
        val request = RequestFactory
            .getInstance(BaseApplication.context)
            .build(
                RetailServer()
                    .path("marchant/wechatGroup/remove")
                    .param("wechatGroupId", wxId)
            )
        // The listener closes over delPosition, so the view learns which row the removed group
        // occupied without searching the list.
        loader.toLoadData(
            object : HttpDataListener<String>() {

                override fun onLoadDataSuccess(result: String) {
                    view?.dismissLoading()
                    view?.deleteSuc(result , delPosition)
                }

                override fun getClassType(): Type {
                    // The response body is read as a plain String and forwarded to deleteSuc as it
                    // is.
                    return object : TypeToken<HttpResponse<String>>() {}.type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            } , request
        )
    }
}
