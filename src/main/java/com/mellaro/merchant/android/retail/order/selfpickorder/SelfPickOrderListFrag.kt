/*
 * Shows one tab of self-pick orders, filtered by the state int passed through newInstance and read
 * back in initBundle. That state is given to the presenter, which loads pages; updateView flattens
 * each page into head, goods and foot rows for one multi-type adapter. Row buttons open the
 * capture screen, an invoice dialog or an explanation dialog, and a successful presenter action
 * rewrites one row's state in place. A TAG_ORDER_REFRESH event reloads the list while the fragment
 * is added.
 */
package com.mellaro.merchant.android.retail.order.selfpickorder

import android.os.Bundle
import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.OrderInvoiceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrder
import com.mellaro.merchant.android.retail.bean.order.SelfPickOrderGoods

import org.simple.eventbus.Subscriber

class SelfPickOrderListFrag : BaseMvpListFragment<SelfPickOrderListContract.SelfPickOrderListPresenter, SelfPickOrderListContract.SelfPickOrderListView, PageBean<SelfPickOrder>, MutItem>(), SelfPickOrderListContract.SelfPickOrderListView {
    private var state: Int = 0

    companion object {
        /**
         * Stores state under the same "state" key that initBundle reads, so the filter is kept in
         * the fragment arguments.
         */
        fun newInstance(state: Int): SelfPickOrderListFrag {
            return SelfPickOrderListFrag().apply {
                arguments = Bundle().apply {
                    putInt("state", state)
                }
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
        errorText = getString(R.string.retail_error_list_order_msg)
    }

    override fun onItemChildClick(data: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btVerify -> CaptureActivity.start(context, 1)
            R.id.btInvoice -> {
                val order = data as SelfPickOrder
                // No dialog opens when the order has no invoice.
                if (order.invoice != null) {
                    val dialog = OrderInvoiceDig(
                        DialogBuilder<Invoice>()
                            .setData(order.invoice)
                            .setPositiveText(getString(R.string.retail_dialog_copy_invoice))
                            .setTitle(getString(R.string.retail_dialog_invoice_title))
                            .setTextColor(resources.getColor(R.color._ea4158))
                    )
                    dialog.show(childFragmentManager, "invoice")
                }
            }
            R.id.btnOrderIntroduce -> IntroduceDig(
                DialogBuilder<Any>()
                    .setTitle(getString(R.string.retail_order_list_item_explain))
                    .setContent(getString(R.string.retail_self_pick_order_introduce))
                    .setNegativeText(getString(R.string.retail_dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false)
            ).show(childFragmentManager, "explainDialog")
        }
    }

    override fun updateView(bean: PageBean<SelfPickOrder>?, loadMore: Boolean) {
        // A null page changes nothing. An order with two goods becomes four rows: a type 10 head,
        // two type 11 goods rows and a type 12 foot. With no commodityList, only the head and the
        // foot are added.
        bean?.let { data ->
            val itemList = ArrayList<MutItem>()
            // Flatten each order into a head row, its goods rows and a foot row
            data.listData.forEachIndexed { index, order ->
                val item = SelfPickOrder()
                // The head row is a fresh object so that the order itself can serve as the foot
                // row. parentPosition is the index within this page, not within the whole list.
                item.parentPosition = index
                item.parentId = order.uniqueId
                item.orderNumber = order.orderNumber
                // The !! makes a null orderState throw, so every order in the page must carry a
                // state.
                item.orderState = order.orderState!!
                item.mutiType = 10
                itemList.add(item)
                order.commodityList?.forEach {
                    it.parentPosition = index
                    it.mutiType = 11
                    it.parentId = order.uniqueId
                    it.orderState = order.orderState
                    itemList.add(it)
                }
                // The order object itself becomes the foot row, so its full data, including
                // invoice, stays available on that row.
                order.parentPosition = index
                order.parentId = order.uniqueId
                order.mutiType = 12
                itemList.add(order)
            }
            // Load-more appends the new rows after the existing ones; a first load or a reload
            // replaces the list.
            if (loadMore) {
                adapter.addItems(itemList)
            } else {
                adapter.setItems2(itemList)
            }
        }
    }

    override fun onOrderOptSuc(position: Int) {
        // The row at position is cast to SelfPickOrder. Its orderState is set to this fragment's
        // state, and only that row is redrawn rather than the whole list.
        val order = adapter.getItem(position) as SelfPickOrder
        order.orderState = state
        adapter.notifyItemChanged(position)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // getInt returns 0 when the key is absent, so the let runs whenever a bundle exists.
        bundle?.getInt("state")?.let {
            state = it
        }
    }

    override fun initPresenter() {
        // state is copied into the presenter here, so changing the field later does not change the
        // requests.
        presenter = SelfPickOrderListPresenterImpl(HttpModel(context), state)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MutItem> {
        return SelfPickOrderListAdp()
    }

    @Subscriber(tag = "TAG_ORDER_REFRESH")
    fun refreshList(data: Any?) {
        // Skips the reload when the fragment is not added to an activity.
        if (isAdded) {
            reload()
        }
    }
}
