/*
 * Shows a paged list of pending member applications and lets the merchant approve or reject each
 * one. A tap on an item's agree or refuse button opens a dialog whose listener hands the member id
 * and the row position to the presenter. The presenter answers through onAuditApproved or
 * onAuditRejected with that same position. Each of these removes the row and lowers the cached
 * waiting-audit count by one. Approval also opens the member list and closes this screen.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.CacheManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberAudit

class MemberAuditListAct :
    BaseMvpListActivity<MemberAuditContract.MemberAuditPresenter, MemberAuditContract.MemberAuditView, PageBean<MemberAudit>, MemberAudit>(),
    MemberAuditContract.MemberAuditView {

    override fun initPresenter() {
        presenter = MemberAuditPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): MemberAuditListAdp {
        return MemberAuditListAdp()
    }


    /**
     * The view ids are the two buttons that MemberAuditListAdp.Holder wires to its shared click
     * listener. The row position is carried through the presenter call so the later callback can
     * remove the matching row.
     */
    override fun onItemChildClick(member: MemberAudit, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(member, view, position, viewType)
        when (view.id) {
            R.id.btAgree -> TipDialog(DialogBuilder<String>().setContent("您要通过[${member.nickName}]的申请吗")
                .setListener {
                    presenter?.approveAudit(member.id, position)
                }).show(supportFragmentManager, "apply")
            R.id.btRefuse -> MemberRefusedDig(DialogBuilder<String>().setContent("您要拒绝[${member.nickName}]的申请吗").setListener {
                // the listener receives the entered refusal reason
                presenter?.rejectAudit(member.id, it, position)
            }).show(supportFragmentManager, "reject")
        }
    }

    override fun onAuditRejected(
            position: Int
    ) {
        showToast("您已拒绝")
        adapter.removeItemAt(position)
        val waitingCount = CacheManager.getInstance().getInt("memberApplyWaitAudit")
        // Lowers the shared count without going below zero: a stored 3 becomes 2, while a stored 1
        // or 0 becomes 0.
        CacheManager.getInstance().putInt("memberApplyWaitAudit", if (waitingCount - 1 <= 0) 0 else waitingCount - 1)
    }

    override fun onAuditApproved(
            position: Int
    ) {
        showToast("审核已通过")
        adapter.removeItemAt(position)
        // Approval leaves this screen: the member list opens first, then finish() closes this
        // activity once the count is updated.
        openActivity(MemberListAct::class.java)
        val waitingCount = CacheManager.getInstance().getInt("memberApplyWaitAudit")
        CacheManager.getInstance().putInt("memberApplyWaitAudit", if (waitingCount - 1 <= 0) 0 else waitingCount - 1)
        finish()
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = false
    }
}
