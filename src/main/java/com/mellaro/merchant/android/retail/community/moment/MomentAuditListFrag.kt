/*
 * Lists moments for the status given in the fragment arguments and lets the merchant approve or
 * reject each one through dialogs. A tap on pass opens MomentAuditPassDig, whose 1-or-0 result
 * goes to presenter.approveMoment. Any other child click opens MomentAuditRefuseDig, whose reason
 * and black flag go to rejectMoment. When the presenter reports success, the row is removed
 * locally, and an approval also lowers the cached wait count. status must be read from the bundle
 * before initPresenter runs, because the presenter receives it when it is constructed.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.CacheManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment

class MomentAuditListFrag :
    BaseMvpListFragment<MomentAuditContract.MomentAuditPresenter, MomentAuditContract.MomentAuditView, PageBean<Moment>, Moment>(),
    MomentAuditContract.MomentAuditView {
    /**
     * Stays 0 when there is no bundle, and Bundle.getInt also returns 0 when the key is missing.
     */
    var status: Int = 0

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (null != bundle) {
            status = bundle.getInt("status")
        }
    }

    override fun initPresenter() {
        // The status is fixed when the presenter is created, so changing it later has no effect on
        // loading.
        presenter = MomentAuditPresenterImpl(HttpModel(context), status)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<Moment>? {
        return MomentAuditListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun onApproveSuccess(position: Int) {
        adapter.removeItemAt(position)
        // One comment fewer waiting for review; the cached count never goes below zero
        var i = CacheManager.getInstance().getInt("commentWaitAudit") - 1
        if (i <= 0) i = 0
        CacheManager.getInstance().putInt("commentWaitAudit", i)
    }

    override fun onRejectSuccess(position: Int) {
        // A rejection does not change the cached commentWaitAudit count.
        adapter.removeItemAt(position)
    }

    override fun onItemChildClick(moment: Moment?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(moment, view, position, viewType)
        if (null != moment) {
            if (view.id == R.id.tvPass) {
                // stick is 1 or 0 from the dialog checkbox; position lets onApproveSuccess remove the
                // same row.
                MomentAuditPassDig(
                    DialogBuilder<Int>()
                        .setListener { stick ->
                            presenter?.approveMoment(moment.commentId, stick, position)
                        }
                ).show(childFragmentManager, "apply")
            } else {
                // Any child click other than tvPass reaches this branch.
                MomentAuditRefuseDig(
                    DialogBuilder<Map<String, Any>>()
                        .setListener { data ->
                            presenter?.rejectMoment(
                                moment.commentId,
                                data!!["reason"].toString(),
                                if (data["black"] == 1) moment.userId else null,
                                position
                            )
                        }
                ).show(childFragmentManager, "refuse")
            }
        }
    }

}
