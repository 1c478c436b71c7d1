/*
 * Shows group-buy progress in three tabs, one GroupStatusListFrag per join status. All three are
 * scoped by the same activity id taken from the launch bundle. The base tab activity pairs each
 * fragment with its title by index.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

/**
 * 描述：拼团进度列表，按成团状态分页签
 */
class GroupStatusListAct : BaseTabPageActivity() {

    /**
     * 0 unless the bundle carries "activityId"; the list then shows the groups of every activity.
     */
    private var activityId: Long = 0

    /**
     * The tab order must match getTitles: 1.拼团中 2.拼团完成 3.拼团失败 (BaseOrder.getJoinStatusStr).
     */
    override fun getFragments(): List<Fragment> =
        listOf(
            GroupStatusListFrag.newInstance(activityId, 1),
            GroupStatusListFrag.newInstance(activityId, 2),
            GroupStatusListFrag.newInstance(activityId, 3),
        )

    override fun getTitles(): Array<String> = arrayOf(
        "拼团中",
        "拼团完成",
        "拼团失败"
    )

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // containsKey keeps the default 0 when the key is absent, rather than relying on getLong's
        // fallback.
        if (bundle != null && bundle.containsKey("activityId")) {
            activityId = bundle.getLong("activityId")
        }
    }
}
