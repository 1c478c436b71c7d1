/*
 * Supplies paged group-buy progress entries filtered by status, and optionally by activity, and
 * ends a group on request. PagingPresenter calls createRequest for each page using its current
 * pageCurr and pageSize, then parses the result with getDataType. endGroup sends a separate
 * request through the shared loader. It keeps a loading indicator up until the result arrives and
 * runs the callback only on success.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyStatus
import java.lang.reflect.Type

class GroupStatusPresenter(model: MvpContracts.DataLoader, var status: Int, var activityId: Long? = null) :
    PagingPresenter<GroupStatusContract.View2, PageBean<GroupBuyStatus>>(model),
    GroupStatusContract.Presenter {

    override fun createRequest(): RepoRequest {
        // An activityId of null and one of 0 are both sent as null, so the fragment's default of 0
        // requests all activities.
        return RequestFactory.getInstance(context).build(
            RetailServer().path("activity/groupBooking/progressList")
                .param(
                    "activityId",
                    if (activityId == null || activityId == 0L) null else activityId
                )
                .param("pageCurr", pageCurr)
                .param("status", status)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type = GroupStatusPageTypeToken().type

    override fun endGroup(sendOrderNo: String?, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("activity/groupBooking/success")
                .param("sendOrderNo", sendOrderNo)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The response data is ignored; any success counts as the group having ended.
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type = GroupStatusStringTypeToken().type

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)

    }


}
