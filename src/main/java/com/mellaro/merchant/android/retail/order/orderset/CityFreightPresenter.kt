/*
 * Loads the city freight list page by page and sends save and set-default requests for single
 * entries. The paging base class drives list loading through createRequest and getDataType, using
 * its own pageCurr and pageSize state. Each action method shows a loading indicator and builds a
 * request. On either outcome it dismisses the indicator first, then calls back the view or shows
 * the error message as a toast.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.CityFreight
import java.lang.reflect.Type

class CityFreightPresenter(model: MvpContracts.DataLoader?) :
    PagingPresenter<CityFreightContract.View, PageBean<CityFreight>>(model),
    CityFreightContract.Presenter {
    /**
     * Each field is read with a safe call, so a null freight sends null for every parameter
     * instead of failing here. On success the view gets back the same freight object and position
     * it passed in, and the server's string data is not used.
     */
    override fun saveFreight(position: Int, freight: CityFreight?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("deliveryFee/saveFreight")
                    .param("hasPostage", freight?.hasPostage)
                    .param("id", freight?.id)
                    .param("fee", freight?.fee)
                    .param("name", freight?.name)
                    .param("conditionValue", freight?.conditionValue)
            )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return SaveFreightResultToken().type
                }

                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onFreightSaved(position, freight)
                }

                override fun onLoadDataFail(message: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(message)
                }
            }, request
        )
    }

    /**
     * The paging base class calls this for each page; pageCurr and pageSize come from its paging
     * state.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("deliveryFee/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return CityFreightPageToken().type
    }

    /**
     * Load-more is switched off after every page update, whatever the base class decided about
     * further pages.
     */
    override fun updatePageState(info: PageBean<CityFreight>?) {
        super.updatePageState(info)
        view?.setLoadMoreEnabled(false)
    }

    /**
     * Only id reaches the server; position and defaultOne are handed back unchanged to
     * onDefaultSet so the view can update that row.
     */
    override fun setDefaultFreight(id: Long?, position: Int, defaultOne: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("deliveryFee/setDefault")
                    .param("id", id)
            )
        loader.toLoadData(
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return SetDefaultResultToken().type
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
