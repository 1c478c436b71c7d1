/*
 * Defines the view and presenter pair for a paged list of membership applications, where the
 * presenter approves or rejects one entry and reports the result back by its list position.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberAudit

class MemberAuditContract {
    interface MemberAuditView: ListContracts.ListContractView<PageBean<MemberAudit>> {
        fun onAuditApproved(position: Int)
        fun onAuditRejected(position: Int)
    }

    interface MemberAuditPresenter: ListContracts.ListPresenter<MemberAuditView, PageBean<MemberAudit>> {
        fun approveAudit(id: Long, position: Int)
        fun rejectAudit(id: Long, reason: String?, position: Int)
    }
}
