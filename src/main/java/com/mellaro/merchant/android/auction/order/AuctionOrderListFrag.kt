/*
 * Shows one status-filtered page of auction orders and lets the merchant ship, refund, refuse a
 * refund or confirm receipt from buttons on each row. newInstance stores the status in the
 * arguments, initBundle copies it into the status field, and initPresenter hands it to
 * OrderListPresenter together with an HttpModel. A row button opens a dialog whose listener calls
 * the matching presenter method. Each success callback reloads the whole list rather than updating
 * the single row at its position, and the list also reloads on resume.
 */
package com.mellaro.merchant.android.auction.order

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionOrder
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogInput
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel

class AuctionOrderListFrag : BaseMvpListFragment<OrderListContract.Presenter, OrderListContract.View2, PageBeanObj<AuctionOrder>, AuctionOrder>(), OrderListContract.View2 {
    override fun getListAdapter(): AuctionOrderListAdp {
        return AuctionOrderListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Reloads on every resume so orders changed on other screens show up when returning here.
        reloadOnResume = true
    }

    override fun onApproveSuccess(refundStatus: Int, position: Int) {
        reload()
    }

    override fun onRefuseSuccess(orderNo: String, status: Int, position: Int) {
        reload()
    }

    override fun onRejectSuccess(refundStatus: Int, position: Int) {
        reload()
    }

    override fun onItemChildClick(data: AuctionOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btSend -> {
                activity?.let {
                    // The logistics dialog returns a map, and the listener passes its "com" and
                    // "no" entries to shipOrder as courier name and tracking number; a missing key
                    // throws from error("").
                    LogiDig(it, DialogBuilder<Map<String, String>>()
                            .setPositiveText("确认发货")
                            .setTitle("发货").setListener { result ->
                                presenter?.shipOrder(data.orderNo, data.status, result!!["com"]
                                        ?: error(""), result["no"]
                                        ?: error(""), position)
                            }
                    )
                            .show(childFragmentManager, "send")
                }
            }
            R.id.btRefund -> {
                TipDialog(DialogBuilder<String>()
                        .setContent("您确定要退款给用户吗")
                        .setListener {
                            // Passes the row's current status and refundStatus, so the request
                            // reflects the data as last loaded.
                            presenter?.rejectRefund(data.orderNo, data.status, data.refundStatus, position)
                        })
                        .show(childFragmentManager, "refund")
            }
            R.id.btRefuse -> {
                DialogInput(DialogBuilder<String>()
                        .setContent("确认要拒绝退款吗")
                        .setListener { result ->
                            presenter?.refuseRefund(data.orderNo, data.status, result as String, 5, position)
                        })
                        .show(childFragmentManager, "refuse")
            }
            R.id.btConfirm -> {
                TipDialog(DialogBuilder<String>()
                        .setContent("您确定要确认收货吗")
                        .setListener {
                            presenter?.approveRefund(data.orderNo, data.status, data.refundStatus, position)
                        })
                        .show(childFragmentManager, "confirm")
            }
        }
    }

    override fun onShipSuccess(orderNo: String, status: Int, mailName: String, mailOrderNo: String, position: Int) {
        reload()
    }

    /**
     * Stays 0 when no arguments were supplied, so the presenter then gets status 0.
     */
    var status = 0

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            status = getInt("status")
        }
    }

    override fun initPresenter() {
        // Reads status at call time, so it only carries the bundle value if initBundle has already
        // run.
        presenter = OrderListPresenter(HttpModel(context), status)
    }

    companion object {

        /**
         * Stores the status under the "status" key that initBundle reads back.
         */
        fun newInstance(status: Int): AuctionOrderListFrag {
            return AuctionOrderListFrag().apply {
                arguments = Bundle().apply {
                    putInt("status", status)
                }
            }
        }

    }
}
