/*
 * Lists pending seller applications and lets the merchant approve or refuse each one. A button tap
 * sends the application id, a status code and the row position to AuditPresenter. Its
 * onAuditSubmitted callback then shows a toast, removes the row and lowers the cached count of
 * waiting applications.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.CacheManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import kotlin.math.max

class SalerApplyListAct: BaseMvpListActivity<SellListContract.Presenter, SellListContract.View2, PageBean<DistSaler>, DistSaler>(), SellListContract.View2 {
    override fun initPresenter() {
        presenter = AuditPresenter(HttpModel(this))
    }

    override fun getListAdapter(): SalerApplyListAdp {
        return SalerApplyListAdp()
    }

    /**
     * Taps on rows with no item are ignored. Only the agree and refuse buttons start an audit, and
     * each passes its row position along with the request.
     */
    override fun onItemChildClick(distUser: DistSaler?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(distUser, view, position, viewType)
        if (distUser == null) {
            return
        }
        when (view.id) {
            R.id.btn_agree -> {
                // Status 1 is sent for agreement and 3 for refusal. onAuditSubmitted picks its
                // toast by checking for 3, so any other value shows the agree text.
                presenter?.submitAudit(distUser.id, 1, position)
            }
            R.id.btn_refuse -> {
                presenter?.submitAudit(distUser.id, 3, position)
            }
        }
    }

    override fun onAuditSubmitted(audit: Int, position: Int) {
        val tip = getString(if (audit == 3) R.string.retail_seller_apply_refuse_tip
        else R.string.retail_seller_apply_agree_tip)
        showToast(tip)
        adapter.removeItemAt(position)
        // One application fewer is waiting for review; never below zero
        val waitingCount = CacheManager.getInstance().getInt("distributionApplyWaitAudit") - 1
        CacheManager.getInstance().putInt("distributionApplyWaitAudit", max(waitingCount, 0))
    }

    override fun initView() {
        super.initView()
        // The right-hand text of the title bar becomes a link to the full seller list.
        rightText?.visibility = View.VISIBLE
        rightText?.text = getString(R.string.retail_dist_saler_list)
        rightText?.setOnClickListener { jumpToSalerList(it) }
    }

    private fun jumpToSalerList(view: View) {
        openActivity(SalerListAct::class.java)
    }
}
