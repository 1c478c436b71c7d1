/*
 * Supplies the paging presenter for the withdrawal history. It builds each page's request and
 * names the type used to parse it, while the paging itself belongs to the base class.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.finance.CashHistory
import java.lang.reflect.Type

class CashRecordPresenterImpl(loader: MvpContracts.DataLoader) :
    PagingPresenter<CashRecordContract.CashRecordView, PageBean<CashHistory>>(loader),
    CashRecordContract.CashRecordPresenter {

    /**
     * Reads pageSize and pageCurr at call time, so each request carries the page the base class is
     * on.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("merchant/withdrawalRecord")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    /**
     * Must match PageBean<CashHistory>, the presenter's data type argument.
     */
    override fun getDataType(): Type {
        return CashHistoryTypeToken().type
    }

}
