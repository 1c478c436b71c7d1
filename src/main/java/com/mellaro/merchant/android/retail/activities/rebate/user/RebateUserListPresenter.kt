/*
 * Loads pages of rebate users for one activity: PagingPresenter calls createRequest with its
 * inherited page counters and parses each reply with the type returned by getDataType.
 */
package com.mellaro.merchant.android.retail.activities.rebate.user

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateUser
import java.lang.reflect.Type

class RebateUserListPresenter(model: MvpContracts.DataLoader,
                              var activityId : Long?
) : PagingPresenter<RebateUserContract.RebateUserView, PageBean<RebateUser>>(model), RebateUserContract.RebateUserPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/recommendRebate/userDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("activityId", if (activityId == null) null else if (activityId == 0L) null else activityId)
        )
    }

    /**
     * A TypeToken subclass keeps the nested generic type that erasure would otherwise drop, so
     * Gson can build the paged list.
     */
    override fun getDataType(): Type {
        return RebateUserResponseType().type
    }
}
