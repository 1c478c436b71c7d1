/*
 * Builds the paged logistics-trace request for one express number and an optional phone number,
 * and gives the Gson type for its response. It plugs into PagingPresenter through createRequest
 * and getDataType, and serves ExpressDetailC.Presenter.
 */
package com.mellaro.merchant.android.retail.order.express

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressInfo

import java.lang.reflect.Type

class ExpressLogisticsFrag(load: MvpContracts.DataLoader?, private val expressNo: String?,
                           private val phoneNo: String? = null)
    : PagingPresenter<ExpressDetailC.View, PageBeanObj<ExpressInfo>>(load), ExpressDetailC.Presenter {

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure would
     * otherwise drop, so the response can be parsed into HttpResponse<PageBeanObj<ExpressInfo>>.
     */
    override fun getDataType(): Type = object :TypeToken<HttpResponse<PageBeanObj<ExpressInfo>>>(){}.type

    // Queries the logistics trace for the given express number and phone number
    override fun createRequest(): RepoRequest {
        // mContext comes from the base presenter. The "no" and "phoneNo" keys are the server's
        // query names.
        return RequestFactory.getInstance(mContext).build(
                RetailServer().path("order/logisticsDetail")
                        .param("no", expressNo)
                        .param("phoneNo", phoneNo)
        )
    }
}
