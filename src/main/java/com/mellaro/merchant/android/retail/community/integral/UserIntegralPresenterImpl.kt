/*
 * Pages through the integral records of a single user. The userId fixed at construction is added
 * to every page request alongside PagingPresenter's pageSize and pageCurr, so one presenter
 * instance always queries the same user.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser
import com.mellaro.merchant.android.retail.community.integral.UserIntegralContract.UserIntegralPresenter
import com.mellaro.merchant.android.retail.community.integral.UserIntegralContract.UserIntegralView
import java.lang.reflect.Type

/**
 * userId is nullable and is passed to param as is; viewing another user needs a new presenter,
 * because the value is a private val.
 */
class UserIntegralPresenterImpl(dataLoader: MvpContracts.DataLoader?, private val userId: Long?) : PagingPresenter<UserIntegralView, PageBean<IntegralUser>>(dataLoader),
    UserIntegralPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/queryUserIntegralList")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
                .param("userId", userId)
        )
    }

    /**
     * Same shape as IntegralUserPageTypeToken, but this class keeps its own token.
     */
    override fun getDataType(): Type {
        return UserIntegralPageTypeToken().type
    }
}
