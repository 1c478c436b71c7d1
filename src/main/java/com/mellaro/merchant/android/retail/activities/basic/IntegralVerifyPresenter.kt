/*
 * Supplies a paging presenter for the verification log. createRequest builds a
 * verification/queryLog request from the inherited page counters, with flags fixed at 1.
 * getDataType gives the HttpResponse<PageBean<IntegralVerifyRecord>> type used for parsing.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralVerifyRecord
import java.lang.reflect.Type

class IntegralVerifyPresenter(dataLoader: MvpContracts.DataLoader?) :
    PagingPresenter<IntegralVerifyContract.View2, PageBean<IntegralVerifyRecord>>(dataLoader),
    IntegralVerifyContract.Presenter {

    /**
     * No id is needed and flags is constant, so successive requests differ only in pageCurr and
     * pageSize.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("verification/queryLog")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("flags", 1)
            )
    }

    /**
     * Returns the envelope type rather than PageBean, because parsing covers the whole
     * HttpResponse.
     */
    override fun getDataType(): Type {
        return IntegralVerifyTypeToken().type
    }
}
