/*
 * Fetches the shop template list and applies a chosen template through the retail server. Each
 * request shows loading on the view, hides it when the request ends and shows the error message as
 * a toast on failure. Both requests go through the injected loader with a listener that supplies a
 * Gson type token for parsing. Every view call is null-safe, so a result that arrives after the
 * view is gone is skipped.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.elmetec.live.framework.repo.request.RepoRequest
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.ShopTemplate
import java.lang.reflect.Type

class ShopTemplatePresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ShopTemplateContract.ShopTemplateView>(model),
    ShopTemplateContract.ShopTemplatePresenter {

    /**
     * Sends the list request with no paging or filter parameters.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request: RepoRequest =
            RequestFactory.getInstance(context).build(
                RetailServer().path("merchant/shopTemplate/list")
            )
        loader.toLoadData(object : HttpDataListener<PageBean<ShopTemplate>>() {
            // The token describes the whole HttpResponse envelope, while the listener receives
            // only the PageBean inside it.
            override fun getClassType(): Type {
                return PageBeanTypeToken().type
            }

            override fun onLoadDataSuccess(info: PageBean<ShopTemplate>) {
                view?.dismissLoading()
                view?.onTemplateListLoaded(info)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun useTemplate(templateId: Long) {
        view?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("merchant/shopTemplate/use")
                .param("shopTemplateId", templateId)
        )
        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun getClassType(): Type {
                return ResponseTypeToken().type
            }

            // The response body is not used; success is reported with the id that was passed in,
            // not one read from the reply.
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                view?.onUseTemplateSuccess(templateId)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * A TypeToken subclass keeps the nested generic arguments at runtime so Gson can rebuild them.
     */
    private class PageBeanTypeToken :
        TypeToken<HttpResponse<PageBean<ShopTemplate?>?>>()

    private class ResponseTypeToken : TypeToken<HttpResponse<String?>?>()
}
