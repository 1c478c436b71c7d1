/*
 * Builds and sends the server requests behind the sub-account edit screen and routes each reply
 * back to the view. Both methods build a request from a path and parameters. Each hands it to the
 * shared loader with a listener whose type token tells how to parse the reply. On success or
 * failure the listener dismisses the loading indicator, then updates the view or shows the error
 * message.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.shop.SubAccount
import java.lang.reflect.Type

class SubAccountEditPresenterImpl(model: MvpContracts.DataLoader,var postId:Int?=null) :
    BasePresenter<SubAccountEditContract.SubAccountEditView>(model),SubAccountEditContract.SubAccountEditPresenter{


    override fun onUpdateCheckDone() {}

    override fun saveSubAccount(account: SubAccount?) {
        view?.showLoading()

        // The path is chosen by userId: null or 0 means add, so userId 12 goes to update while 0
        // goes to add. Each field is passed even when the account or the field is null.
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path(
                // an account with a non-zero userId already exists and is updated
                if (account?.userId!=null&&account.userId!=0) "subAccount/update" else "subAccount/add"
            )
                .param("nickName",account?.nickName)
                .param("password",account?.password)
                .param("phone",account?.phone)
                .param("postId",account?.postId)
                .param("userId",account?.userId)
        )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<String>>(){}.type
                }

                // The reply body is read as a plain string and not used; success alone tells the
                // view that saving is done.
                override fun onLoadDataSuccess(data: String) {
                    view?.dismissLoading()
                    view?.onSaveComplete()

                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },request
        )
    }

    override fun loadRolePage(pageSize: Int?, pageCurr: Int?) {
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("store/post/list")
                .param("pageSize", pageSize)
                .param("pageCurr",pageCurr)
        )
        loader.toLoadData(
            object : HttpDataListener<PageBean<RoleBean>>() {
                override fun onLoadDataSuccess(data: PageBean<RoleBean>) {
                    view?.dismissLoading()
                    // Only the list inside the page reaches the view; the other page fields are
                    // dropped.
                    view?.showRoles(data.listData)
                }

                override fun getClassType(): Type? {
                    return object : TypeToken<HttpResponse<PageBean<RoleBean>?>>() {}.type
                }

                override fun onLoadDataFail(msg: String?, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            request
        )
    }
}
