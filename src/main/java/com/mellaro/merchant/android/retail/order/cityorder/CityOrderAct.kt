/*
 * Same-city order screen built on a tab page: it supplies five tab titles and five order-list
 * fragments whose positions match, one fragment per order-state code. initOptions sets the tab
 * indicator and text colours, and initView turns the right-hand header text into an entry to the
 * order-settings screen.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.order.orderset.OrderSettingAct

/**
 *  同城订单
 *
 */
class CityOrderAct : BaseTabPageActivity() {

    /**
     * Titles are matched to fragments by position: title i labels the fragment at index i of
     * getFragments, so both lists must be reordered together.
     */
    override fun getTitles(): Array<CharSequence> = arrayOf(
        "待接单",
        "待配送",
        "配送中",
        "已完成",
        "已取消"
    )

    // 订单状态依次对应标题：7 待接单，1 待配送，2 配送中，4 已完成，3 已取消
    override fun getFragments(): MutableList<Fragment> {
        return mutableListOf(
            CityOrderListFrag.newInstance(7),
            CityOrderListFrag.newInstance(1),
            CityOrderListFrag.newInstance(2),
            CityOrderListFrag.newInstance(4),
            CityOrderListFrag.newInstance(3),
        )
    }

    protected override fun initOptions() {
        super.initOptions()
        // The indicator and the selected tab text use the same red, and unselected tabs use the
        // regular text colour.
        indicatorColor = resources.getColor(R.color._ec1919)
        tabBackgroundColor = resources.getColor(R.color.white)
        normalColor = resources.getColor(R.color.color_text_regular)
        selectedColor = resources.getColor(R.color._ec1919)
    }

    override fun initView() {
        super.initView()
        // rightText is nullable, so the settings entry appears only when the base layout provides
        // that view.
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.retail_order_setting)
            it.setOnClickListener(this::onSettingClick)
        }
    }

    /**
     * The View parameter is unused; it is there so this method matches the click-listener
     * signature used by the method reference.
     */
    private fun onSettingClick(view: View) {
        openActivity(OrderSettingAct::class.java)
    }

}
