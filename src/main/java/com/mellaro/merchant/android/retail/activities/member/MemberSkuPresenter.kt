/*
 * Loads one commodity's member SKU list page by page and saves edited member settings for it. As a
 * PagingPresenter, it supplies the list request and the response type through createRequest and
 * getDataType; the inherited pageCurr and pageSize set which page is asked for. The saveSkus
 * method is a separate one-shot POST. It shows a loading state, sends the request through the same
 * loader, and reports back to the view by success callback or toast.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import java.lang.reflect.Type

class MemberSkuPresenter(model: MvpContracts.DataLoader, val commodityId: Long) :
    PagingPresenter<MemberSkuContract.MemberSkuView, PageBean<MemberSku>>(model),
    MemberSkuContract.MemberSkuPresenter {


    /**
     * The type argument is passed through unchanged as isSetMember. Each path that leaves loading
     * (success or failure) calls dismissLoading, so every showLoading gets a matching dismiss.
     */
    override fun saveSkus(skuList: List<MemberSku>, type: Int) {
        view?.showLoading()
        // The commodity id, isSetMember and the SKU list are serialized together into one JSON string under the
        // "json" key, then sent as a POST.
        val request = RequestFactory.getInstance(mContext).createRequest(
            RetailServer().path("member/commodity/settingCommission")
                .param("json", GsonProvider.getGson().toJson(mapOf(
                    "commodityId" to commodityId,
                    "isSetMember" to type,
                    "skuList" to skuList
                ))),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun getClassType(): Type {
                // The TypeToken keeps the generic HttpResponse<String?> type at runtime, so the
                // reply is read with a nullable String payload that the success handler then
                // ignores.
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataSuccess(t: String?) {
                view?.dismissLoading()
                // Success is only signalled to the view; no list reload is started here.
                view?.onActionSuccess()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                // The server's message is shown as is; errorCode is not used.
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The pageCurr and pageSize values are read each time a request is built, so the query follows
     * the current paging state. The commodityId is fixed when the presenter is created.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
                RetailServer().path("member/commodity/discount/detail")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("commodityId", commodityId)
        )
    }

    /**
     * This type must match PageBean<MemberSku>, or the paged reply cannot be read into SKU items.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<MemberSku>>>() {}.type
    }
}
