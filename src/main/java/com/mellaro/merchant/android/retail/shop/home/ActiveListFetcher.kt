/*
 * Loads the activity list from the retail server page by page, filtered by one activity state, and
 * passes PageBean<ActiveItem> results to the list view through the paging base class.
 * createRequest builds each request from the base class's pageSize and pageCurr, and getDataType
 * gives the response type to decode.
 */
package com.mellaro.merchant.android.retail.shop.home

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem
import java.lang.reflect.Type

class ActiveListFetcher(
    model: MvpContracts.DataLoader?,
    private var activityState: Int
) : PagingPresenter<ActiveListContract.ActiveListView, PageBean<ActiveItem>>(model),
    ActiveListContract.ActiveListLoader {
    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the nested generic arguments that erasure would
        // drop, so the whole HttpResponse<PageBean<ActiveItem>> can be decoded.
        return object : TypeToken<HttpResponse<PageBean<ActiveItem>>>() {}.type
    }

    /**
     * Requests the activities in the state of the current tab (2 ongoing, 3 completed), paged by
     * pageSize and pageCurr.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("activity/list")
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
                    .param("states", activityState.toString())
            )
    }

    /**
     * createRequest reads this field each time it runs, so only requests built after this call use
     * the new state.
     */
    fun setActivityState(activityState: Int) {
        this.activityState = activityState
    }
}
