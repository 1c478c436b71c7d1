/*
 * A six-tab order screen opened by its ARouter path, built on BaseTabPageActivity. getTitles and
 * getFragments return lists that line up by position: five ExpressOrderListFrag tabs for indexes 0
 * to 4, then a refund list tab. initOptions sets the tab colours.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.order.expressorder.refund.ExpressRefundListFrag

/**
 * Other screens open this activity by this exact path string, so renaming it breaks those
 * navigation calls.
 */
@Route(path = "/xsls/orderOutTab")
class ExpressOrderAct: BaseTabPageActivity() {

    /**
     * Adding or reordering a title means making the same change in getFragments at the same index.
     */
    override fun getTitles(): Array<CharSequence> {
        return arrayOf(
                getString(R.string.retail_reser_order_all),
                getString(R.string.retail_reser_order_tosend),
                getString(R.string.retail_reser_order_sending_state),
                getString(R.string.retail_reser_order_canceled),
                getString(R.string.retail_reser_order_complete),
                getString(R.string.retail_reser_order_cancel)
        )
    }

    override fun getFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        // Each integer matches the tab's position and its title above, from "all" at 0 to
        // "complete" at 4.
        fragments.add(ExpressOrderListFrag.newInstance(0))
        fragments.add(ExpressOrderListFrag.newInstance(1))
        fragments.add(ExpressOrderListFrag.newInstance(2))
        fragments.add(ExpressOrderListFrag.newInstance(3))
        fragments.add(ExpressOrderListFrag.newInstance(4))
        // The last tab, refunds, uses its own fragment and takes no index.
        fragments.add(ExpressRefundListFrag())
        return fragments
    }

    override fun initOptions() {
        // The base defaults are applied first, so the colours set below replace them. The
        // indicator and the selected text share the same red.
        super.initOptions()
        indicatorColor = ContextCompat.getColor(this, R.color._ec1919)
        tabBackgroundColor = ContextCompat.getColor(this, R.color.white)
        normalColor = ContextCompat.getColor(this, R.color.color_text_regular)
        selectedColor = ContextCompat.getColor(this, R.color._ec1919)
    }
}
