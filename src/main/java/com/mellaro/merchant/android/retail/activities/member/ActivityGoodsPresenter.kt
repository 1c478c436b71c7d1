/*
 * Loads paged lists of member goods that are on shelves and in an activity, and closes the
 * activity on a single item. PagingPresenter drives the list: for each page it calls createRequest
 * and parses the reply with the type from getDataType. setCommodityClassifyId stores the filter
 * that createRequest reads on later page loads. closeActivity sends its own request through the
 * same loader and reports the outcome to the view by row position.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberGoods
import java.lang.reflect.Type

open class ActivityGoodsPresenter(model: MvpContracts.DataLoader?) : PagingPresenter<ActivityGoodsContract.View, PageBean<MemberGoods>>(model),
    ActivityGoodsContract.Presenter {

    override fun getDataType(): Type = ActivityGoodsPageType().type

    /**
     * Null until set; sent as the commodityClassifyId parameter on every page request.
     */
    private var commodityClassifyId: Long? = null

    override fun setCommodityClassifyId(commodityClassifyId: Long?) {
        this.commodityClassifyId = commodityClassifyId
        onUpdateCheckDone()
    }

    /**
     * Built fresh for each page, so the current pageCurr, pageSize and filter are read at request
     * time; isShelves=1, isActivityCommodity=1 and activityType=2 are fixed on every page.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("member/commodity/list")
                    .param("commodityClassifyId", commodityClassifyId)
                    .param("pageSize", pageSize)
                    .param("isShelves", 1)
                    .param("isActivityCommodity", 1)
                    .param("activityType", 2)
                    .param("pageCurr", pageCurr)
            )

    }

    /**
     * Loading is shown first, and both callbacks below dismiss it, so the indicator clears on
     * either outcome.
     */
    override fun closeActivity(commodityId: Long?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("member/commodity/activity/close")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onCloseSuccess(position)
            }

            // The reply is parsed as string data, but its content is not read; only reaching
            // success matters.
            override fun getClassType(): Type = ActivityCloseResultType().type

            // The failure message is shown as a toast after the loading indicator is cleared.
            override fun onLoadDataFail(msg: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
