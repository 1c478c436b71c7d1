/*
 * Loads the express freight list page by page and sends save and set-default requests for single
 * entries. The paging base class pulls list requests from createRequest and parses them with the
 * type from getDataType. Saving serializes the whole entry with the shared Gson instance and posts
 * it as JSON, while setting the default sends only the id. Both actions show a loading indicator
 * and dismiss it before calling the view back or toasting the failure message.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight
import java.lang.reflect.Type

class ExpressFreightPresenter(model: MvpContracts.DataLoader?) :
    PagingPresenter<ExpressFreightContract.View, PageBean<ExpressFreight>>(model),
    ExpressFreightContract.Presenter {
    override fun saveExpressFreight(position: Int, expressFreight: ExpressFreight) {
        view?.showLoading()
        // This must run before the next line. It mutates the passed entry so that its serialized
        // form carries areaConfList as a JSON string in areaConf, and the view later receives this
        // mutated object.
        expressFreight.areaConf = GsonProvider.getGson().toJson(expressFreight.areaConfList)
        val json = GsonProvider.getGson().toJson(expressFreight)
        // Unlike the other requests here, this one is built with createRequest as a POST with a
        // JSON body holding the serialized entry.
        val request = RequestFactory.getInstance(mContext)
            .createRequest(
                RetailServer()
                    .path("logistics/saveFreight")
                    .param("json", json),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return SaveExpressResultToken().type
                }

                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onFreightSaved(position, expressFreight)
                }

                override fun onLoadDataFail(message: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(message)
                }
            }, request
        )
    }

    /**
     * pageCurr and pageSize are the paging state kept by the base class.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("logistics/freightList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return ExpressFreightPageToken().type
    }

    /**
     * Load-more is switched off after every page update, overriding what the base class set.
     */
    override fun updatePageState(info: PageBean<ExpressFreight>?) {
        super.updatePageState(info)
        view?.setLoadMoreEnabled(false)
    }

    /**
     * Only id reaches the server; position and defaultOne are returned untouched through
     * onDefaultSet.
     */
    override fun setDefaultExpressFreight(id: Long, position: Int, defaultOne: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("logistics/setDefault")
                .param("id", id)
        )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return SetDefaultExpressResultToken().type
                }

                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onDefaultSet(position, defaultOne)
                }

                override fun onLoadDataFail(message: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(message)
                }
            }, request
        )
    }
}
