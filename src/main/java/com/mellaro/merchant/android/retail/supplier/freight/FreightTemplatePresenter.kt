/*
 * Drives the supplier's freight template list: it supplies the paged list request and its result
 * type to the inherited paging logic, and sends set-default and remove calls. Each action shows a
 * loading indicator and hands a request and a typed listener to the shared loader. The indicator
 * is dismissed on either outcome; success runs the caller's callback, and failure only shows the
 * server message as a toast.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo
import java.lang.reflect.Type

class FreightTemplatePresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<FreightListC.View, PageBean<Freight>>(model),
    FreightListC.Presenter {

    /**
     * Sends the given JSON under the "json" parameter. The reply is parsed as a GoodsInfo
     * response, but only whether it succeeded matters here.
     */
    override fun setDefault(json: String?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(
            SupplierServer().path("supplier/freightTemplate/setDefault")
                .param("json", json)
        )
        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun getClassType(): Type = FreightGoodsInfoTypeToken().type

            override fun onLoadDataSuccess(data: GoodsInfo) {
                view?.dismissLoading()
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Reads pageCurr and pageSize at call time, so the page requested is whatever the paging state
     * holds then. Both values go into a JSON POST body.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("supplier/freightTemplate/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
    }

    override fun getDataType(): Type = FreightPageTypeToken().type

    /**
     * Unlike setDefault, builds its request through createRequest with an explicit POST and JSON
     * body. The String reply only signals success.
     */
    override fun deleteFreight(json: String?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("supplier/freightTemplate/remove")
                .param("json", json),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = FreightStringTypeToken().type

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
