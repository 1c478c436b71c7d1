/*
 * Shows refund orders as five tabs, each a RefundListFrag built with its own status code from 1 to
 * 5 and the same optional activity id from the launch bundle; the titles are listed in the
 * fragments' order.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class RefundAct : BaseTabPageActivity() {
    private var activityId: Long? = null
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Bundle.getLong returns 0 for a missing key, so this check keeps activityId null when
        // none was passed.
        if (bundle?.containsKey("activityId") == true) {
            activityId = bundle.getLong("activityId")
        }
    }

    override fun getFragments(): List<Fragment> {
        return mutableListOf(
            RefundListFrag.newInstance(1, activityId),
            RefundListFrag.newInstance(2, activityId),
            RefundListFrag.newInstance(3, activityId),
            RefundListFrag.newInstance(4, activityId),
            RefundListFrag.newInstance(5, activityId),
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf("待审核", "待用户发货", "已拒绝", "用户退货中", "已完成")
    }

}
