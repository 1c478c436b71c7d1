/*
 * Declares the view and presenter roles for a paged auction order list with refund and shipping
 * actions. Each presenter action takes a row position, and the matching view callback hands it
 * back so the view can update that row once the server accepts the change.
 */
package com.mellaro.merchant.android.auction.order

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.auction.bean.AuctionOrder
import com.mellaro.merchant.android.bean.PageBeanObj

class OrderListContract {
    interface View2 : ListContracts.ListContractView<PageBeanObj<AuctionOrder>> {
        fun onRefuseSuccess(orderNo: String, status: Int, position: Int)
        fun onShipSuccess(orderNo: String, status: Int, mailName: String, mailOrderNo: String, position: Int)
        fun onApproveSuccess(refundStatus: Int, position: Int)
        fun onRejectSuccess(refundStatus: Int, position: Int)
    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<AuctionOrder>> {
        fun refuseRefund(orderNo: String, status: Int, refuseReason: String, refundStatus: Int, position: Int)
        fun shipOrder(orderNo: String, status: Int, mailName: String, mailOrderNo: String, position: Int)
        fun approveRefund(orderNo: String, status: Int, refundStatus: Int, position: Int)
        fun rejectRefund(orderNo: String, status: Int, refundStatus: Int, position: Int)
    }
}
