/*
 * Hosts a tabbed screen of self-pickup orders with two list fragments, colors its tabs, and shows
 * a right-hand text button that opens the order settings screen.
 */
package com.mellaro.merchant.android.retail.order.selfpickorder

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.order.orderset.OrderSettingAct

/**
 * 自提订单
 */
@Route(path = "/xsls/orderSelfTab")
class SelfPickOrderAct : BaseTabPageActivity() {
    override fun getFragments(): List<Fragment> {
        // This order has to line up with getTitles: the fragment created with 2 sits under the
        // first title and the one created with 4 under the second.
        return listOf(
            SelfPickOrderListFrag.newInstance(2),
            SelfPickOrderListFrag.newInstance(4)
        )
    }

    override fun initOptions() {
        super.initOptions()
        indicatorColor = getResources().getColor(R.color._ec1919)
        tabBackgroundColor = getResources().getColor(R.color.white)
        normalColor = getResources().getColor(R.color.color_text_regular)
        selectedColor = getResources().getColor(R.color._ec1919)
    }

    override fun initView() {
        super.initView()
        // If rightText is null, the block is skipped and no settings button appears.
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.retail_order_setting)
            it.setOnClickListener {
                openActivity(OrderSettingAct::class.java)
            }
        }
    }

    override fun getTitles(): Array<CharSequence> {
        return arrayOf(
            "待使用", "已完成"
        )
    }

}
