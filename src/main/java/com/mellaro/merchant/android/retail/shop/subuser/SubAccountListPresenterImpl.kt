/*
 * Loads sub-accounts page by page and deletes them on request. The paging base calls createRequest
 * for each page and parses replies with the type from getDataType. Deletion runs its own one-off
 * request through the same loader.
 */
package com.mellaro.merchant.android.retail.shop.subuser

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
import com.mellaro.merchant.android.retail.bean.shop.SubAccount
import java.lang.reflect.Type

class SubAccountListPresenterImpl(model: MvpContracts.DataLoader) : PagingPresenter<SubAccountListContract.SubAccountListView, PageBean<SubAccount>>(model),SubAccountListContract.SubAccountListPresenter{
    override fun createRequest(): RepoRequest {
        // Page number and size come from the paging base class and are sent as a JSON POST body.
        return RequestFactory.getInstance(context).createRequest(
            RetailServer()
                .path("subAccount/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)

    }

    /**
     * Gives the full reply type, response wrapper included, through a named TypeToken subclass.
     */
    override fun getDataType(): Type {
        return SubAccountListTypeToken().type
    }

    override fun deleteSubAccount(postId:Int?,position: Int) {
        view?.showLoading()
        // The id given as postId is sent as the userId parameter, either as a string or as null.
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("subAccount/delete")
                .param("userId",postId?.toString())
        )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun onLoadDataSuccess(data: String) {
                    view?.dismissLoading()
                    // The row position is carried through the request untouched, so the view
                    // removes the same row it asked to delete.
                    view?.onDeleteSuccess(position)
                }

                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<String?>?>() {}.type
                }
                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            request
        )
    }
}
