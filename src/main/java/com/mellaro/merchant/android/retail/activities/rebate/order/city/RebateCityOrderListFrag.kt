/*
 * Shows a paged list of rebate orders for same-city delivery and lets the merchant act on each
 * row. Arguments from createFragment are read in initBundle and handed to
 * RebateCityOrderListPresenter when it is built, and that presenter loads the pages and confirms
 * deliveries. Row buttons either open a confirm dialog that calls confirmDelivery and drops the
 * row on success, or open map navigation to the contact address.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.city

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.order.MapNavigator
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * 同城配送列表
 */
class RebateCityOrderListFrag:
    BaseMvpListFragment<
            RebateCityOrderListC.Presenter,
            RebateCityOrderListC.View,
            PageBean<RebateOrder>,
            RebateOrder>(), RebateCityOrderListC.View {

    /**
     * Passed to the presenter, which leaves it out of list requests when it is null or 0.
     */
    private var activityId: Long? = null
    private var orderState: Int = 0

    override fun initOptions() {
        super.initOptions()
        // Assigned after super.initOptions() so this value wins over any value set there.
        reloadOnResume = true
    }

    override fun getListAdapter(): RebateCityOrderListAdp {
        return RebateCityOrderListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // createFragment leaves out activityId when it is null or 0, and Bundle.getLong then
            // returns 0, so this field holds 0L rather than null in that case.
            activityId = getLong("activityId")
            orderState = getInt("orderState")
        }
    }

    override fun initPresenter() {
        // The presenter copies activityId and orderState at construction, so initBundle must have
        // filled them first, and later changes to these fields don't reach it.
        presenter = RebateCityOrderListPresenter(HttpModel(context), activityId, orderState)
    }

    override fun onItemChildClick(
        data: RebateOrder,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> {
                XPopup.Builder(activity)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_conform),
                        OnConfirmListener {
                            // The shop-send label fills both the express company and the express
                            // number. On success the clicked position is removed from the adapter
                            // without reloading the list.
                            presenter?.confirmDelivery(
                                getString(R.string.retail_activity_city_order_shop_send),
                                getString(R.string.retail_activity_city_order_shop_send),
                                data.orderNumber,
                                callback = {
                                    adapter.removeItemAt(position)
                                }
                            )
                        }).show()
            }
            R.id.btnMapNav -> {
                // Returns before navigation when there is no address, which is what keeps the !!
                // below from throwing.
                if (data.contactAddress.isNullOrEmpty()) return
                context?.let {
                    MapNavigator.showNavigationChooser(it, data.contactAddress!!)
                }
            }
            // Sends the same confirmDelivery request as btnSendExpress and differs only in the
            // dialog text.
            R.id.btnSendComplete -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_complete_confirm),
                        OnConfirmListener {
                            presenter?.confirmDelivery(
                                getString(R.string.retail_activity_city_order_shop_send),
                                getString(R.string.retail_activity_city_order_shop_send),
                                data.orderNumber,
                                callback = {
                                    adapter.removeItemAt(position)
                                }
                            )
                        }).show()
            }
        }
    }

    companion object {

        fun createFragment(orderState: Int, activityId: Long?): Fragment {
            val fragment = RebateCityOrderListFrag()
            val args = Bundle()
            args.putInt("orderState", orderState)
            // Omitting the key for 0 as well as null makes both cases reach the fragment as 0L.
            // For example, createFragment(1, 0L) stores only orderState 1.
            if (activityId != null && activityId != 0L) {
                args.putLong("activityId", activityId)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
