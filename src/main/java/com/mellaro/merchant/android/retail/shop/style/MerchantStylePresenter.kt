/*
 * Pages through merchant style entries and deletes single images by their address. createRequest
 * and getDataType describe each page fetch using pageSize and pageCurr, with each page decoded as
 * HttpResponse<PageBean<MerchantStyle>>. removeImage sends the image address to a delete endpoint
 * through loader.toLoadData. On success it passes the same address and position back to the view
 * so that entry can be dropped. On failure it dismisses loading and shows the message as a toast,
 * if the view is still attached.
 */
package com.mellaro.merchant.android.retail.shop.style

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.MerchantStyle
import java.lang.reflect.Type

class MerchantStylePresenter(dataLoader: MvpContracts.DataLoader?) :
    PagingPresenter<MerchantStyleContract.MerchantStyleView, PageBean<MerchantStyle>>(dataLoader),
    MerchantStyleContract.MerchantStylePresenterApi {

    /**
     * These TypeTokens keep the generic types for Gson at runtime; the page type matches the data
     * type this class gives to PagingPresenter.
     */
    class StylePageResponseType :  TypeToken<HttpResponse<PageBean<MerchantStyle>>>()
    class StyleDeleteResponseType : TypeToken<HttpResponse<String>>()

    override fun removeImage(migUrl: String?, position: Int) {
        view?.showLoading()

        /**
         * The image is identified by its address, sent as httpAddress, not by an id.
         */
        val request =
            RequestFactory.getInstance(context).build(
                RetailServer().path("common/sysFile/delete1")
                    .param("httpAddress", migUrl)
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(msg: String) {
                view?.dismissLoading()
                // migUrl and position are the caller's own arguments, echoed back so the view
                // knows which entry to remove.
                view?.onImageDeleted(migUrl, position)
            }

            override fun getClassType(): Type {
                return StyleDeleteResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }

                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun createRequest(): RepoRequest {
        // Page number and size come from the paging base, so each call asks for the page it is
        // currently on.
        val request =  RequestFactory.getInstance(context).build(
            RetailServer().path("/userRegister/queryMarchantMienList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
        return request
    }

    override fun getDataType(): Type {
        return StylePageResponseType().type
    }

}
