/*
 * Shows one list of city-delivery seckill orders, filtered by an order state and an optional
 * activity id that travel through fragment arguments into the presenter. The base list fragment
 * drives paging through that presenter, and initOptions asks it to reload on resume. Row buttons
 * confirm shipping through a dialog and a server call, open map navigation to the order's contact
 * address, mark delivery complete, or open the refund page. Finished rows are dropped from the
 * adapter by their position.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.city

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.order.MapNavigator
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundAct
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import com.lxj.xpopup.XPopup

class SeckillCityOrderListFrag : BaseMvpListFragment<SeckillCityOrderListC.Presenter,
        SeckillCityOrderListC.View,
        PageBean<SeckillOrder>, SeckillOrder>(), SeckillCityOrderListC.View {

    private var orderState = 0
    private var activityId: Long? = null

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    companion object {
        fun newInstance(orderState: Int, activityId: Long?): Fragment {
            val fragment = SeckillCityOrderListFrag()
            val arguments = Bundle()
            arguments.putInt("orderState", orderState)
            // Leaving the key out for null or 0 means initBundle reads it back as 0, which the
            // presenter then treats as no activity filter.
            if (activityId != null && activityId != 0L) {
                arguments.putLong("activityId", activityId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getListAdapter(): SeckillCityOrderListAdp {
        return SeckillCityOrderListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (null != bundle) {
            // getLong returns 0 when the key is absent, so a non-null bundle never leaves
            // activityId null; for example newInstance(1, null) gives 0 here.
            activityId = bundle.getLong("activityId")
            orderState = bundle.getInt("orderState")
        }
    }

    override fun initPresenter() {
        // Passes the values set in initBundle, so the filters only reach the request if initBundle
        // has already run.
        presenter = SeckillCityOrderListPresenter(HttpModel(context), activityId, orderState)
    }

    override fun onItemChildClick(data: SeckillOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> {
                //确认发货
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_conform)) {
                        // The server call is made only after the user accepts the confirm dialog.
                        sendExpress(data, position)
                    }.show()
            }
            R.id.btnMapNav -> {
                // Rows without a contact address do nothing, which also keeps the !! below from
                // throwing.
                if (data.contactAddress.isNullOrEmpty()) {
                    return
                }
                context?.let {
                    MapNavigator.showNavigationChooser(
                        it,
                        data.contactAddress!!
                    )
                }
            }
            R.id.btnSendComplete -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_complete_confirm)){
                        // Drops the row from the list without sending any request.
                        refreshItem(position)
                    }.show()
            }
            R.id.btnToRefund -> {
                openPage(SeckillRefundAct::class.java)
            }
        }
    }

    //确认发货
    private fun sendExpress(data: SeckillOrder, position: Int) {
        // Self delivery has no carrier, so the same shop-send text fills both the express company
        // and the express number fields.
        presenter?.confirmDelivery(
            getString(R.string.retail_activity_city_order_shop_send),
            getString(R.string.retail_activity_city_order_shop_send),
            data.orderNumber
        ) {
            // Runs only on success; on failure the presenter shows a toast and the row stays in
            // place.
            refreshItem(position)
        }
    }


    private fun refreshItem(position: Int) {
        // Removes by the position captured at click time, without reloading the page.
        adapter.removeItemAt(position)
    }
}
