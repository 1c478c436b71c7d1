/*
 * Pages through monthly visitor records for the year and month held in a public calendar, thirty
 * rows per page.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.VisitorMonth
import java.lang.reflect.Type
import java.util.Calendar

class VisitorMonthDataModel(loader: MvpContracts.DataLoader?)
    : PagingPresenter<VisitorMonthContract.VisitorMonthView, PageBean<VisitorMonth>>(loader)
    , VisitorMonthContract.VisitorMonthModel
{
    // Starts at the current date. Callers can change it, and the next request reads it again.
    var calendar: Calendar = Calendar.getInstance()
    init {
        // This runs after the base constructor, so it overrides the base page size for every
        // request.
        pageSize = 30
    }

    // Calendar.MONTH is zero-based, so one is added: March gives 2, which is sent as month 3.
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("merchant/homeAccessData").param("pageCurr", pageCurr)
                .param("pageSize", pageSize).param("month", calendar.get(Calendar.MONTH) + 1)
                .param("year", calendar.get(Calendar.YEAR))
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<VisitorMonth>>>() {}.type
    }

}
