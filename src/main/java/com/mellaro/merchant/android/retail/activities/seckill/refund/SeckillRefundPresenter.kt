/*
 * Builds the paged refund request for SeckillRefundListFrag and tells the paging base how to parse
 * the answer. createRequest reads pageCurr and pageSize from PagingPresenter, so each call asks
 * for the page the base is on, always tagged "JSMS" and filtered by the status and optional
 * activity given at construction.
 */
package com.mellaro.merchant.android.retail.activities.seckill.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillRefund
import java.lang.reflect.Type

/**
 * Pages the flash-sale ("JSMS") refunds of one refund status, optionally of one activity.
 */
class SeckillRefundPresenter(model: MvpContracts.DataLoader, var activityId: Long?, var refundStatus: Int) :
    PagingPresenter<SeckillRefundListC.View, PageBean<SeckillRefund>>(model),
    SeckillRefundListC.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("activity/order/refund/list")
            .param("pageCurr", pageCurr)
            .param("pageSize", pageSize)
            .param("activityTag", "JSMS")
            .param("activityId", activityId.takeIf { it != null && it != 0L })
            .param("refundStatus", refundStatus))
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full generic type, HttpResponse wrapping
        // PageBean of SeckillRefund, which a plain class literal would erase for Gson.
        return object : TypeToken<HttpResponse<PageBean<SeckillRefund>>>() {}.type
    }
}
