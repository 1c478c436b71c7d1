/*
 * Hosts three audit lists as tabs whose titles follow the status codes 0, 1 and 2 in order. The
 * header's right text becomes a visible "audit settings" link that opens AuditSettingAct.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.elmetec.live.common.activity.BaseTabPageActivity

class RecommenderAuditTabAct: BaseTabPageActivity() {

    override fun initView() {
        super.initView()

        rightText?.apply {
            text = "审核设置"
            visibility = View.VISIBLE
            setOnClickListener(::openAuditSettings)
        }

    }

    private fun openAuditSettings(view: View?) {
        openActivity(AuditSettingAct::class.java)
    }

    override fun getTitles(): Array<CharSequence> {
        return arrayOf("待审核", "已通过", "已拒绝")
    }

    override fun getFragments(): List<Fragment> {
        val pass = RecommenderAuditListFrag().apply {
            arguments = Bundle().apply {
                putInt("status", 1)
            }
        }

        val reject = RecommenderAuditListFrag().apply {
            arguments = Bundle().apply {
                putInt("status", 2)
            }
        }

        // The first fragment gets no arguments, so its status falls back to 0 and it lists pending
        // applications.
        return listOf(RecommenderAuditListFrag(), pass, reject)
    }
}
