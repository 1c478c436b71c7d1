/*
 * Builds the paged sales-detail request for one user, filtered by status and by a time range held
 * in mutable fields.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistSale
import java.lang.reflect.Type

/**
 * description: 订单列表
 */
class SalesPresenter(loader: MvpContracts.DataLoader , private val userId:String?) : PagingPresenter<SalesContract.View2,PageBean<DistSale>>(loader), SalesContract.Presenter {

    /**
     * Set by the caller before a load; createRequest reads it each time and sends it under the
     * name status.
     */
    var state:Int?= null

    /**
     * Start and end of the time filter, read at request time together with state, so callers set
     * them before a load.
     */
    var beginTime:String?= null
    var endTime:String?= null

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/salesParticular")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("beginTime",beginTime)
                .param("endTime",endTime)
                .param("status",state)
                .param("userId",userId)
                )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<DistSale>>>() {}.type
    }
}
