/*
 * Shows a paged list of city orders by flattening each order into a header row, its goods rows and
 * a footer row for a multi-type adapter. Row buttons open take, ship or reject dialogs, and their
 * listeners pass the order id, the order's adapter position and its row count to the presenter.
 * When the presenter reports success through onOrderOptSuc, that block of rows is removed. An
 * event-bus refresh tag reloads the whole list instead. initPresenter hands the presenter the
 * state read in initBundle, so the presenter only sees the argument value if initBundle has
 * already run.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.ServiceCallDialogs
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.order.MapNavigator
import com.mellaro.merchant.android.retail.bean.order.CityOrder
import org.simple.eventbus.Subscriber

class CityOrderListFrag : BaseMvpListFragment<CityOrderListC.Presenter, CityOrderListC.View, PageBean<CityOrder>, MutItem>(), CityOrderListC.View {

    /**
     * Status filter read from the "state" argument and given to the presenter; it stays 0 when no
     * bundle arrives.
     */
    private var state: Int = 0

    companion object {
        /**
         * Stores the filter under the "state" key, which initBundle reads back.
         */
        fun newInstance(state: Int): CityOrderListFrag {
            val frag = CityOrderListFrag()
            val bundle = Bundle()
            bundle.putInt("state", state)
            frag.arguments = bundle
            return frag
        }
    }

    override fun getListAdapter(): CityOrderListAdp {
        return CityOrderListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
        errorText = getString(R.string.retail_error_list_order_msg)
    }

    /**
     * Rebuilds adapter rows from one page, appending them when more is true and replacing the list
     * otherwise. count numbers orders within this page only, so parentPosition restarts at 0 on
     * every appended page.
     */
    override fun updateView(bean: PageBean<CityOrder>?, more: Boolean) {
        bean?.let {
            val list = mutableListOf<MutItem>()
            var count = 0
            // each order becomes a header row, its goods rows and a footer row
            for (item in it.listData) {
                // The !! on orderState below throws for a null entry; after it, cityOrder is
                // smart-cast to non-null for the rest of the loop.
                val cityOrder = item as CityOrder?
                val first = CityOrder()
                first.parentPosition = count
                first.parentId = cityOrder?.uniqueId
                first.orderNumber = cityOrder?.orderNumber
                first.orderState = cityOrder?.orderState!!
                first.mutiType = 10
                list.add(first)

                // Goods rows are the order's own list objects, changed in place to type 11 and
                // given the parent's id and state so the adapter can group them.
                cityOrder.commodityList?.forEach { goods ->
                    goods.parentPosition = count
                    goods.mutiType = 11
                    goods.parentId = cityOrder.uniqueId
                    goods.orderState = cityOrder.orderState
                    list.add(goods)
                }

                // The order object itself becomes the footer row, type 12.
                cityOrder.parentPosition = count
                cityOrder.parentId = cityOrder.uniqueId
                cityOrder.mutiType = 12
                // Rows the order occupies, counting header, goods and footer: 3 goods give 3 + 2 =
                // 5, the length removed after a successful action.
                cityOrder.parentChildCount = (cityOrder.commodityList?.size ?: 0) + 2
                list.add(cityOrder)
                count++
            }

            if (more) {
                adapter.addItems(list)
            } else {
                adapter.setItems2(list)
            }
        }

    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            state = it.getInt("state")
        }
    }

    override fun initPresenter() {
        presenter = CityOrderPresenter(HttpModel(context),state)
    }

    /**
     * The action listeners read parentChildCount from the clicked row, and updateView sets that
     * field only on footer rows.
     */
    override fun onItemChildClick(data: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btTake -> {
                val dialogBuilder = DialogBuilder<Any>().setContent(getString(R.string.retail_city_order_take_tip))
                        .setListener {
                            // The adapter resolves the order's position from parentId when the
                            // dialog is confirmed, not when the button is clicked.
                            presenter?.take(
                                (data as CityOrder).citywideOrderId,
                                (adapter as CityOrderListAdp).getParentPosition(data.parentId),
                                data.parentChildCount
                            )
                        }
                TipDialog(dialogBuilder).show(childFragmentManager, "take")
            }
            R.id.btShipments -> {
                val dialogBuilder = DialogBuilder<ExpressCompany>()
                        .setListener {
                            presenter?.ship(
                                (data as CityOrder).citywideOrderId,
                                (it as ExpressCompany).com,
                                it.no,
                                (adapter as CityOrderListAdp).getParentPosition(data.parentId),
                                data.parentChildCount
                            )
                        }
                DialogCityShip(dialogBuilder).show(childFragmentManager, "ship")
            }
            R.id.btReject -> {
                val dialogBuilder = DialogBuilder<String>().setTitle(getString(R.string.retail_city_order_reject_title))
                        .setListener { reason ->
                            presenter?.reject(
                                (data as CityOrder).citywideOrderId,
                                reason,
                                (adapter as CityOrderListAdp).getParentPosition(data.parentId),
                                data.parentChildCount
                            )
                        }
                CityOrderRejectDig(dialogBuilder).show(childFragmentManager, "refuse")
            }
            R.id.ivContactUser -> {
                ServiceCallDialogs.showCallDialog(context, childFragmentManager, (data as CityOrder).contactWay)
            }
            R.id.btnOrderIntroduce -> {
                val dialogBuilder = DialogBuilder<Any>().setTitle(getString(R.string.retail_order_list_item_explain)).setContent(getString(R.string.retail_city_order_introduce)).setNegativeText(getString(R.string.retail_dialog_close)).setTouchOutside(true).setShowCancel(false)
                IntroduceDig(dialogBuilder).show(childFragmentManager, "explainDialog")
            }
            R.id.btnNavi -> {
                val address = (data as CityOrder).contactAddress
                // Navigation opens only for a non-empty address and while a context is attached.
                if (address != null && address.isNotEmpty()) {
                    context?.let { ctx ->
                        MapNavigator.showNavigationChooser(ctx, data.contactAddress!!)
                    }
                }

            }
        }
    }

    /**
     * Handles the refresh event; the isAdded check skips reloading while the fragment is detached.
     */
    @Subscriber(tag = "TAG_ORDER_REFRESH")
    fun refreshList(event: Any?) {
        if (isAdded) {
            reload()
        }
    }


    /**
     * Removes the finished order as one block of parentChildCount rows, starting at position.
     */
    override fun onOrderOptSuc(position: Int, parentChildCount: Int) {
        adapter.removeRange(position, parentChildCount)
    }

}
