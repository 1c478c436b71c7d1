/*
 * Pages through distribution personnel matching the view's search text and adds new personnel.
 * PagingPresenter drives the list, calling createRequest for each page and parsing with
 * getDataType. addPersonnel is a separate one-off request whose string reply is forwarded to the
 * view. Its callbacks call the view through safe calls and do not check isViewAttached.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import java.lang.reflect.Type

class SalerPresenterImpl(loader: MvpContracts.DataLoader?) :
    PagingPresenter<SalerContract.SalerView, PageBean<DistSaler>>(loader), SalerContract.SalerPresenter {

    /**
     * The search text is taken from the view each time, so it is null if no view is set and the
     * query can change between pages.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(RetailServer()
            .path("distribution/searchPersonnel")
            .param("pageSize", pageSize)
            .param("pageCurr", pageCurr)
            .param("searchStr", view?.searchStr))
    }

    override fun getDataType(): Type {
        return SalerPageTypeToken().type
    }

    /**
     * All three identifiers are sent as given, null or not; which ones the server needs is decided
     * on its side.
     */
    override fun addPersonnel(userId: String?, phoneNumber: String?, invitationCode: String?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("distribution/addPersonnel")
                .param("userId", userId)
                .param("phoneNumber", phoneNumber)
                .param("invitationCode", invitationCode)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The parameter is String? here, so a null data field from the server reaches the view
            // as null.
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                view?.onAddPersonnelSuccess(info)
            }

            override fun getClassType(): Type {
                return AddPersonnelTypeToken().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
