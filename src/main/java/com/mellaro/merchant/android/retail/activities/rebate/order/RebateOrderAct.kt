/*
 * Menu screen with three rows, each opening a different rebate-order list: express, same-city or
 * pickup. Every row forwards this activity's own intent extras unchanged, so the child screens
 * receive the same arguments this screen was started with.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order

import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.actions.ActivityRecommendService
import com.mellaro.merchant.android.retail.activities.rebate.order.city.RebateCityOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.express.RebateExpressOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.pick.RebatePickOrderAct

class RebateOrderAct : BaseActivity(), ActivityRecommendService {
    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_order
    }

    override fun initView() {
        super.initView()

        val act = this

        // Extras are read when the row is clicked rather than during setup, so the intent held at
        // click time is what gets forwarded.
        findViewById<NormalLeftRightView>(R.id.rebateOrderList)
            .setOnClickListener { act.openActivityWithBundle(RebateExpressOrderAct::class.java, act.intent.extras) }
        findViewById<NormalLeftRightView>(R.id.rebateOrderCityList)
            .setOnClickListener { act.openActivityWithBundle(RebateCityOrderAct::class.java, act.intent.extras) }
        findViewById<NormalLeftRightView>(R.id.rebateOrderPickList)
            .setOnClickListener { act.openActivityWithBundle(RebatePickOrderAct::class.java, act.intent.extras) }
    }
}
