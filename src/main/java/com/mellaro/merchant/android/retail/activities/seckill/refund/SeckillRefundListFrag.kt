/*
 * Shows one refund-status page of flash-sale refunds and runs the merchant's actions on each row.
 * newInstance packs the status and an optional activity id into the arguments, initBundle reads
 * them back, and initPresenter hands both to SeckillRefundPresenter, which builds the page
 * requests. Each action button first opens an XPopup dialog; only its confirm lambda calls the
 * presenter, passing the refund number and a lambda that removes the clicked row. The express
 * button opens the tracking screen instead.
 */
package com.mellaro.merchant.android.retail.activities.seckill.refund

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillRefund
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.lxj.xpopup.XPopup

/**
 * One refund-status tab of SeckillRefundAct: the refunds, with reject (with a reason), agree and
 * confirm-received actions that drop the row once done.
 */
class SeckillRefundListFrag :
    BaseMvpListFragment<SeckillRefundListC.Presenter, SeckillRefundListC.View, PageBean<SeckillRefund>, SeckillRefund>(),
    SeckillRefundListC.View {

    companion object {
        /**
         * A null or 0 activityId is left out of the arguments, so the list is not limited to one
         * activity.
         */
        fun newInstance(refundStatus: Int, activityId: Long?): Fragment {
            return SeckillRefundListFrag().apply {
                arguments = Bundle().apply {
                    putInt("refundStatus", refundStatus)
                    activityId?.let {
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
        // Set after super.initOptions(), so any default the base applies there cannot override it.
        reloadOnResume = true
    }

    override fun getListAdapter(): SeckillRefundListAdp = SeckillRefundListAdp()

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getLong returns 0 for a missing key, so an argument left out by newInstance arrives
            // here as 0, not null; SeckillRefundPresenter treats 0 like null, and the list stays
            // unscoped.
            activityId = it.getLong("activityId")
            // getInt likewise falls back to 0 when "refundStatus" is missing.
            refundStatus = it.getInt("refundStatus")
        }
    }

    override fun initPresenter() {
        // Uses the values initBundle stored, so the arguments have to be read before this runs.
        presenter = SeckillRefundPresenter(HttpModel(context), activityId, refundStatus)
    }

    override fun onItemChildClick(data: SeckillRefund, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // Cancelling any popup does nothing, because row removal happens only inside the confirm
        // lambdas.
        when (view.id) {
            R.id.btnRefuse -> {
                XPopup.Builder(context)
                    .asInputConfirm(getString(R.string.tip), "确认要拒绝退款吗", "请输入退款理由") { reason ->
                        presenter?.rejectRefund(this, data.refundNo, reason) {
                            // position is the index captured when the button was clicked, and the
                            // row at that index is removed.
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnComplete -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "您确认已经收到退货商品吗") {
                        presenter?.confirmShipments(this, data.refundNo) {
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnAgree -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "您确认要同意退款吗") {
                        presenter?.passRefund(this, data.refundNo) {
                            adapter?.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.btnExpressDetail -> {
                // Passes the refund's express number, company and phone straight to
                // ExpressDetailAct, with no popup and no presenter call.
                ExpressDetailAct.start(activity, data.expressNumber, data.expressCompany, data.phoneNumber)
            }
        }
    }
}
