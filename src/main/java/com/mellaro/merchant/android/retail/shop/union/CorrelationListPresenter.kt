/*
 * Loads the paged list of linked shops and cancels a single link. createRequest and getDataType
 * describe one page request and its reply type for the PagingPresenter base. cancelCorrelation
 * runs its own one-off request through the same loader and reports back to the view. Each view
 * call uses ?., so a detached view simply gets no loading, toast or success feedback.
 */
package com.mellaro.merchant.android.retail.shop.union

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.UnionShop
import java.lang.reflect.Type

class CorrelationListPresenter(model: DataLoader) :
    PagingPresenter<CancelCorrelationContract.View, PageBean<UnionShop>>(model),
    CancelCorrelationContract.Presenter {

    override fun cancelCorrelation(correlationId: String?, source: Int, position: Int) {
        view?.showLoading()

        // The merchant id comes from the current shop account rather than from the caller, so only
        // correlationId and source vary per call.
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("marchant/correlation/cancel")
                .param("correlationId", correlationId)
                .param("source", source)
                .param("marchantId", AccountManager.getInstance().shopAccount.marchantId)

        )

        loader.toLoadData(object : HttpDataListener<String>() {

            // TypeToken's anonymous subclass keeps HttpResponse<String> as a full generic type at
            // runtime, which a plain class literal would lose to erasure.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // The String payload is ignored; success only passes position back, then the loading
            // state is cleared.
            override fun onLoadDataSuccess(data: String) {
                view?.onCancelSuccess(position)
                view?.dismissLoading()
            }

            // On failure the loading state is cleared first, then msg from the loader is shown
            // unchanged.
            override fun onLoadDataFail(msg: String, status: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Only the page cursor is sent, so this list has no search filter, unlike
     * UnionShopSearchPresenter.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("marchant/correlation/list")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<UnionShop>>>() {}.type
    }


}
