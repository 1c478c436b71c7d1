/*
 * Shows group-buy activities in four tabs, one GroupBuyListFrag per state number 0 to 3, with a
 * titled tab for each. The create button opens the edit screen with no bundle, unlike the list's
 * own edit paths, which always pass an activityId.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.list

import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.edit.GroupBuyEditAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyListAct : BaseTabPageActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_tab
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnCreate).setOnClickListener { onCreateClicked(it) }
    }

    private fun onCreateClicked(view: View) {
        openActivity(GroupBuyEditAct::class.java)
    }

    override fun getFragments(): List<Fragment> {
        return listOf(
            GroupBuyListFrag.newInstance(0),
            GroupBuyListFrag.newInstance(1),
            GroupBuyListFrag.newInstance(2),
            GroupBuyListFrag.newInstance(3),
        )
    }

    /**
     * Titles pair with fragments by index, so this array and getFragments must keep the same
     * length and order.
     */
    override fun getTitles(): Array<String> {
        return arrayOf("待发布", "未开始", "进行中", "已结束")
    }
}
