/*
 * Drives the role list screen. Paging requests for store/post/list are built by createRequest, and
 * responses are parsed as HttpResponse<PageBean<RoleBean>> through getDataType. removeRole sends a
 * separate store/post/remove call through the same loader. It shows a loading indicator that
 * either callback then hides.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import java.lang.reflect.Type

class RoleListPresenterImpl(model: MvpContracts.DataLoader) :
    PagingPresenter<RoleListContract.RoleListView, PageBean<RoleBean>>(model),
    RoleListContract.RoleListPresenter {

    /**
     * Only postId goes to the server, sent as "ids". position is never sent and only travels back
     * to the view through onRoleRemoved.
     */
    override fun removeRole(postId: String?, position: Int?) {
        // Both callbacks dismiss the loading indicator, so success and failure each end it.
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer().path("store/post/remove").param("ids", postId))

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                view?.onRoleRemoved(position)
            }

            override fun onLoadDataFail(message: String, code: Int) {
                view?.dismissLoading()
                // On failure the view gets only the server message, and onRoleRemoved is not
                // called.
                view?.showToast(message)
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass captures the full generic type
                // HttpResponse<String>, which a plain class literal would lose to erasure.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

        }, request)
    }

    override fun createRequest(): RepoRequest {

        val data = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("store/post/list")
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )
        return data
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<RoleBean>>>() {}.type
    }
}
