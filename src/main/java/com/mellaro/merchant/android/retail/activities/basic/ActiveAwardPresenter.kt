/*
 * Supplies a paging presenter with the request and response type for one activity's win list.
 * createRequest builds an activity/winList request from the inherited pageCurr and pageSize plus
 * the activityId fixed at construction. getDataType names the wrapped PageBean<ActiveAward> shape
 * used to parse the reply.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward
import java.lang.reflect.Type

class ActiveAwardPresenter(dataLoader: MvpContracts.DataLoader?, private val activityId: Long) :
    PagingPresenter<ActiveAwardContract.View2, PageBean<ActiveAward>>(dataLoader),
    ActiveAwardContract.Presenter {
    /**
     * pageSize and pageCurr are read at call time, so each request reflects the page counters
     * inherited from the base class at that moment.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/winList")
                    .param("pageSize", pageSize)
                    .param("activityId", activityId)
                    .param("pageCurr", pageCurr)
            )
    }

    /**
     * Returns the whole HttpResponse envelope type, not just PageBean, because the token wraps the
     * page in HttpResponse.
     */
    override fun getDataType(): Type {
        return ActiveAwardTypeToken().type
    }
}
