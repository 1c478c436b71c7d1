/*
 * Hosts four rebate list tabs, each a RebateListFrag for states 0 to 3, titled by getTitles in the
 * same order; initView wires the create button to RebateEditAct and prepares a share button in the
 * title bar.
 */
package com.mellaro.merchant.android.retail.activities.rebate.list

import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.edit.RebateEditAct
import com.mellaro.merchant.android.retail.share.RebateShareAct
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateListAct : BaseTabPageActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_tab
    }

    override fun getFragments(): List<Fragment> {
        // Positions here must line up with the titles array, and each tab index equals the state
        // value passed to its fragment.
        return mutableListOf(
            RebateListFrag.newInstance(0),
            RebateListFrag.newInstance(1),
            RebateListFrag.newInstance(2),
            RebateListFrag.newInstance(3)
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf(
            "待发布",
            "未开始",
            "进行中",
            "已结束",
        )
    }

    override fun initView() {
        super.initView()
        // The share button is sized and given its background and click target but set to GONE, so
        // it stays hidden unless something else makes it visible.
        rightText?.let {
            it.visibility = View.GONE
            it.height = DeviceUtils.dpToPxInt(26)
            it.width = DeviceUtils.dpToPxInt(88)
            it.setBackgroundResource(R.mipmap.ic_share_rebate_list)
            it.setOnClickListener {
                openActivity(RebateShareAct::class.java)
            }
        }
        findViewById<SuperButton>(R.id.btnCreate).setOnClickListener {
            openActivity(RebateEditAct::class.java)
        }
    }
}
