/*
 * Shows one page-loaded list of refunds, filtered by a status and optionally by an activity. Both
 * values are read from the arguments that newInstance writes. initBundle fills the fields and
 * initPresenter hands them to RefundListPresenter, so the bundle must be read before the presenter
 * is built. A row button tap opens a confirm dialog, then calls the presenter with the refund
 * number and a lambda that drops the tapped row.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.lxj.xpopup.XPopup
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Refund
import com.mellaro.merchant.android.retail.supplier.order.ExpressDetailAct

/**
 * One refund-status tab of RefundAct: the refunds, with reject (with a reason), agree and
 * confirm-received actions that drop the row once done.
 */
class RefundListFrag :
    BaseMvpListFragment<RefundListContract.Presenter, RefundListContract.View2, PageBeanObj<Refund>, Refund>(),
    RefundListContract.View2 {

    companion object {
        /** A null or 0 activityId is left out, so the list is not limited to one activity. */
        fun newInstance(refundStatus: Int, activityId: Long?): Fragment {
            return RefundListFrag().apply {
                arguments = Bundle().apply {
                    putInt("refundStatus", refundStatus)
                    // Skipping the key lets initBundle leave activityId null, e.g. newInstance(1,
                    // 0L) stores only refundStatus.
                    if (activityId != null && activityId != 0L) putLong("activityId", activityId)
                }
            }
        }
    }

    private var activityId: Long? = null
    private var refundStatus = 0

    override fun initOptions() {
        super.initOptions()
        // Set after super, so this value wins over whatever the base's initOptions sets.
        reloadOnResume = true
    }

    override fun getListAdapter(): RefundListAdp = RefundListAdp()

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // Read only when present, because getLong would give 0 for a missing key instead of
            // null.
            if (it.containsKey("activityId")) activityId = it.getLong("activityId")
            refundStatus = it.getInt("refundStatus")
        }
    }

    override fun initPresenter() {
        presenter = RefundListPresenter(HttpModel(context), activityId, refundStatus)
    }

    override fun onItemChildClick(data: Refund, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            // Reject asks for a reason in an input dialog and sends it with the refund number; the
            // presenter decides when to run the removal lambda.
            R.id.btnRefuse -> XPopup.Builder(context)
                .asInputConfirm(getString(R.string.tip), "确认要拒绝退款吗", "请输入退款理由") { reason ->
                    presenter?.rejectRefund(this, data.refundNo, reason) { adapter?.removeItemAt(position) }
                }.show()
            R.id.btnComplete -> XPopup.Builder(context)
                .asConfirm(getString(R.string.tip), "您确认已经收到退货商品吗") {
                    presenter?.receiveRefund(this, data.refundNo) { adapter?.removeItemAt(position) }
                }.show()
            R.id.btnAgree -> XPopup.Builder(context)
                .asConfirm(getString(R.string.tip), "您确认要同意退款吗") {
                    presenter?.passRefund(this, data.refundNo) { adapter?.removeItemAt(position) }
                }.show()
            // Only opens the tracking screen with the refund's express and order numbers; the row
            // stays in the list.
            R.id.btnExpressDetail -> openActivity(ExpressDetailAct::class.java, Bundle().apply {
                putString("expressNo", data.expressNumber)
                putString("expressCompany", data.expressCompany)
                putString("orderNumber", data.orderNumber)
            })
        }
    }
}
