/*
 * Declares the view and presenter pair for a paged DistSaler list. Both submitAudit and its
 * onAuditSubmitted callback take a row position, so a result can be matched to a list row.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

class SellListContract {
    interface View2 : ListContracts.ListContractView<PageBean<DistSaler>> {
        fun onAuditSubmitted(audit: Int, position: Int)
    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<DistSaler>> {
        fun submitAudit(id: Int, audit: Int, position: Int)
    }
}
