/*
 * Shows three entries for group-buy orders: express, same-city and in-store pickup. Tapping an
 * entry opens the matching order list screen. Each tap forwards this screen's own intent extras
 * unchanged, so whatever the caller put there, such as an activity id, reaches the list screen.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order

import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.order.city.GroupBuyCityOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.express.GroupBuyExpressOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.pick.GroupBuyPickOrderAct

/**
 * 拼团订单
 * @see GroupBuyExpressOrderAct 快递订单
 * @see GroupBuyCityOrderAct 同城订单
 * @see GroupBuyPickOrderAct 到店自提订单
 */
class GroupBuyOrderAct: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_group_buy_order
    }

    override fun initView() {
        super.initView()
        // Each row gets a bound method reference. The View parameter is there only to fit the
        // click listener signature and is not read.
        findViewById<NormalLeftRightView>(R.id.groupBuyOrderList).setOnClickListener(this::openExpressOrders)
        findViewById<NormalLeftRightView>(R.id.groupBuyCityOrderList).setOnClickListener(this::openCityOrders)
        findViewById<NormalLeftRightView>(R.id.groupBuyPickOrderList).setOnClickListener(this::openPickOrders)
    }

    private fun openExpressOrders(view: View) {
        // intent.extras is passed as it is, and it is null when this screen was started without
        // any extras.
        openActivityWithBundle(GroupBuyExpressOrderAct::class.java, intent.extras)
    }

    private fun openCityOrders(view: View) {
        openActivityWithBundle(GroupBuyCityOrderAct::class.java, intent.extras)
    }

    private fun openPickOrders(view: View) {
        openActivityWithBundle(GroupBuyPickOrderAct::class.java, intent.extras)
    }
}
