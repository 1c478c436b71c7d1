/*
 * Loads the skin list and saves the shop's chosen skin. The list request POSTs a JSON body to
 * merchant/skin/list, and getDataType tells the loader to parse it as
 * HttpResponse<PageBean<SkinData>>. updateSkin builds a separate request carrying skinId. It shows
 * a loading state and dismisses it on either outcome. On success it runs the caller's block; on
 * failure it toasts the server message and never calls block.
 */
package com.mellaro.merchant.android.retail.shop.skin

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.SkinData
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import java.lang.reflect.Type

class SkinPresenterImpl(model: MvpContracts.DataLoader) :
    PagingPresenter<SkinMgrC.View, PageBean<SkinData>>(model), SkinMgrC.Presenter {

    override fun updateSkin(skinId: Int?, block: () -> Unit) {
        view?.showLoading()
        // skinId is passed through unchanged, so a null selection is sent as well.
        val request = RequestFactory.getInstance(context).build(
            RetailServer().param("skinId", skinId)
                .path("marchant/register/update/shopInfo")
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The save response body is read only as a String and is otherwise unused.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                /**
                 * 回调
                 */
                block.invoke()
            }

            // The message and code come from the loader. Only the message reaches the user.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).createRequest(
            RetailServer()
                .path("merchant/skin/list"),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
    }

    /**
     * The anonymous TypeToken keeps the nested generic arguments, which are otherwise erased at
     * runtime, so Gson can build PageBean<SkinData> inside HttpResponse.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<SkinData>>>() {}.type
    }

}
