package com.mellaro.merchant.android.retail.activities.rebate.order

import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.actions.ActivityRecommendService
import com.mellaro.merchant.android.retail.activities.rebate.order.city.RebateCityOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.express.RebateExpressOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.pick.RebatePickOrderAct

/**
 * Entry screen that opens one of three rebate order lists: express, same-city delivery or pick-up.
 */
class RebateOrderAct : BaseActivity(), ActivityRecommendService {
    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_order
    }

    override fun initView() {
        super.initView()

        val act = this

        // Each row opens its own list activity.
        findViewById<NormalLeftRightView>(R.id.rebateOrderList)
            .setOnClickListener { act.openActivity(RebateExpressOrderAct::class.java) }
        findViewById<NormalLeftRightView>(R.id.rebateOrderCityList)
            .setOnClickListener { act.openActivity(RebateCityOrderAct::class.java) }
        findViewById<NormalLeftRightView>(R.id.rebateOrderPickList)
            .setOnClickListener { act.openActivity(RebatePickOrderAct::class.java) }
    }
}
