/*
 * Shows seckill activities in four tabs, one SeckillListFrag per state code 0 to 3, with tab
 * titles paired to fragments by position. A create button opens the editor with no activity id.
 */
package com.mellaro.merchant.android.retail.activities.seckill.list

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.edit.SeckillEditAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillListAct: BaseTabPageActivity() {

    override fun getFragments(): MutableList<Fragment> {
        // Each index here must match the same index in getTitles, and the number passed to
        // newInstance is the state code that fragment lists.
        return mutableListOf(
            SeckillListFrag.newInstance(0),
            SeckillListFrag.newInstance(1),
            SeckillListFrag.newInstance(2),
            SeckillListFrag.newInstance(3)
        )
    }

    override fun getTitles(): Array<String> {
        // The titles follow state codes 0, 1, 2, 3 in that order, matching the buttons the adapter
        // shows for each state.
        return arrayOf("待发布", "未开始", "进行中", "已结束")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_tab
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnCreate).setOnClickListener {
            // No bundle is passed, so the editor gets no activityId, unlike the edit paths in
            // SeckillListFrag.
            openActivity(SeckillEditAct::class.java)
        }
    }
}
