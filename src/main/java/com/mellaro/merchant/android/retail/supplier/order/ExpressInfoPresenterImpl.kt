/*
 * Loads the logistics entries for one order as a paging list presenter. The order number given at
 * construction is sent as the json parameter of an order/logisticsInfo request. getDataType
 * describes the response shape, so each page is parsed as HttpResponse wrapping
 * PageBeanObj<ExpressInfo>.
 */
package com.mellaro.merchant.android.retail.supplier.order

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.ExpressInfo
import java.lang.reflect.Type

class ExpressInfoPresenterImpl(
    loader: MvpContracts.DataLoader?,
    private val orderNumber: String
) : PagingPresenter<ExpressInfoContract.ExpressInfoView, PageBeanObj<ExpressInfo>>(loader),
    ExpressInfoContract.ExpressInfoPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
            SupplierServer().path("order/logisticsInfo").param("json", orderNumber)
        )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure, so Gson can build the nested response and page objects.
        return object : TypeToken<HttpResponse<PageBeanObj<ExpressInfo>>>() {}.type
    }
}
