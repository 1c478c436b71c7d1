/*
 * Shows one status tab of group-buy refunds as a paged list and turns row button taps into refund
 * actions. newInstance packs the status and activity id into arguments, and initBundle reads them
 * back for initPresenter to build the presenter. Each confirmed action calls the presenter with
 * the row's refundNo and removes the row in the callback it passes.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.refund

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyRefund
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.lxj.xpopup.XPopup

class GroupBuyRefundListFrag :
    BaseMvpListFragment<GroupBuyRefundListC.Presenter, GroupBuyRefundListC.View, PageBean<GroupBuyRefund>, GroupBuyRefund>(),
    GroupBuyRefundListC.View {

    companion object {
        fun newInstance(refundStatus: Int, activityId: Long?): Fragment {
            return GroupBuyRefundListFrag().apply {
                arguments = Bundle().apply {
                    putInt("refundStatus", refundStatus)
                    activityId?.let {
                        // A zero id is left out of the bundle, just like null, so only a real
                        // activity narrows the list.
                        if (it != 0L) putLong("activityId", it)
                    }
                }
            }
        }
    }

    private var activityId: Long? = null
    private var refundStatus = 0

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun getListAdapter(): GroupBuyRefundListAdp = GroupBuyRefundListAdp()

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getLong returns 0 when the key is absent, so activityId ends up 0 rather than null
            // here; the presenter treats 0 as no filter.
            activityId = it.getLong("activityId")
            refundStatus = it.getInt("refundStatus")
        }
    }

    override fun initPresenter() {
        // Uses the fields set in initBundle, so it must run after it.
        presenter = GroupBuyRefundPresenter(HttpModel(context), activityId, refundStatus)
    }

    override fun onItemChildClick(
        data: GroupBuyRefund,
        view: View,
        position: Int,
        viewType: Int,
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnRefuse -> {
                // Refusal asks for a reason in an input dialog and passes the typed text as the
                // rejection reason; the row is removed in the presenter's callback.
                XPopup.Builder(context)
                    .asInputConfirm(getString(R.string.tip),
                        "确认要拒绝退款吗",
                        "请输入退款理由",
                    ) { reason ->
                        presenter?.rejectRefund(this, data.refundNo, reason) {
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnComplete -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        "您确认已经收到退货商品吗") {
                        // Confirms the returned goods arrived; as with the other actions, the row
                        // is dropped locally instead of reloading the list.
                        presenter?.confirmShipments(this, data.refundNo) {
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnAgree -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        "您确认要同意退款吗") {
                        presenter?.passRefund(this, data.refundNo) {
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnExpressDetail -> {
                // Opens the tracking screen with the row's express number, company and contact.
                ExpressDetailAct.start(activity, data.expressNumber, data.expressCompany, data.contactWay)
            }
        }
    }
}
