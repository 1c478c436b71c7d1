/*
 * Loads pages of group-buy refunds from the retail server for one refund status and, optionally,
 * one activity. createRequest builds each page's request from the inherited pageCurr and pageSize,
 * and getDataType gives the full generic type for parsing the response.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.refund

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyRefund
import java.lang.reflect.Type

class GroupBuyRefundPresenter(model: MvpContracts.DataLoader, var activityId: Long?, var refundStatus: Int) :
    PagingPresenter<GroupBuyRefundListC.View, PageBean<GroupBuyRefund>>(model),
    GroupBuyRefundListC.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("activity/order/refund/list")
            .param("pageCurr", pageCurr)
            .param("pageSize", pageSize)
            .param("activityTag", "TTPT")
            .param("activityId", activityId.takeIf { it != null && it != 0L })
            .param("refundStatus", refundStatus))
    }

    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the nested generic type that erasure would
        // otherwise lose.
        return object : TypeToken<HttpResponse<PageBean<GroupBuyRefund>>>() {}.type
    }
}
