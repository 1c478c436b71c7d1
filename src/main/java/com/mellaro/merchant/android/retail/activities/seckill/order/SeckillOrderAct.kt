/*
 * Shows a menu of three seckill order lists: express, city and pick. Each entry opens its list
 * screen with this activity's own intent extras passed on as they are. Whatever bundle started
 * this screen therefore reaches the list that is opened.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order

import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.order.city.SeckillCityOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.express.SeckillExpressOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.pick.SeckillPickOrderAct

class SeckillOrderAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_order
    }

    override fun initView() {
        super.initView()
        // Passing intent.extras unchanged keeps the filtering data from the caller, whatever it
        // holds.
        findViewById<NormalLeftRightView>(R.id.seckillOrderList).setOnClickListener {
            openActivityWithBundle(SeckillExpressOrderAct::class.java, intent.extras)
        }

      findViewById<NormalLeftRightView>(R.id.seckillCityOrderList).setOnClickListener {
          openActivityWithBundle(SeckillCityOrderAct::class.java, intent.extras)
      }

        findViewById<NormalLeftRightView>(R.id.seckillPickOrderList).setOnClickListener {
            openActivityWithBundle(SeckillPickOrderAct::class.java, intent.extras)
        }
    }
}
