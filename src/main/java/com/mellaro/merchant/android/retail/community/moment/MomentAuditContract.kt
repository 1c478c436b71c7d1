/*
 * Declares the moment audit contract: a paged list of moments whose view is told about approvals
 * and rejections by position, and a presenter that rejects a moment with a reason or approves it
 * with a flag.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Moment

/**
 * 动态审核列表mvp
 */
class MomentAuditContract {
    interface MomentAuditView : ListContracts.ListContractView<PageBean<Moment>> {
        fun onRejectSuccess(pos: Int)

        fun onApproveSuccess(pos: Int)
    }

    interface MomentAuditPresenter : ListContracts.ListPresenter<MomentAuditView, PageBean<Moment>> {
        fun rejectMoment(commentId: Long?, rejectReason: String, userId: Long?, pos: Int)
        fun approveMoment(commentId: Long?, showComment:Int?, pos: Int)
    }
}
