/*
 * Tab page listing verification records, with points verification first and order verification
 * second. getFragments and getTitles are kept in the same order so each title matches its list.
 * The right-hand text in the title bar opens an introduction dialog.
 */
package com.mellaro.merchant.android.retail.order.verify

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.community.integral.InterExeRecordFrag
import com.mellaro.merchant.android.retail.order.selfpickorder.SelfPickOrderListFrag

/**
 * 零售核销记录tab
 */
class VerifyRecordTabAct : BaseTabPageActivity() {

    /**
     * Builds a dialog with only a close button that can also be dismissed by touching outside. It
     * is added under the tag "desc".
     */
    private fun showIntroduceDialog(view: View) {
        IntroduceDig(
            DialogBuilder<Any>()
                .setTitle(getString(R.string.introduce))
                .setContent(getString(R.string.retail_verify_introduce_content))
                .setNegativeText(getString(R.string.retail_dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }

    /**
     * Each tab fragment is built with fixed arguments: 3 for the points list and a "state" of 4
     * for the self-pick order list.
     */
    override fun getFragments(): List<Fragment> {
        return mutableListOf(
            InterExeRecordFrag.newInstance(3),
            SelfPickOrderListFrag().apply {
                arguments = Bundle().apply {
                    putInt("state", 4)
                }
            }
        )
    }

    override fun getTitles(): Array<String> {
        return arrayOf("积分核销", "订单核销")
    }

    override fun initView() {
        super.initView()
        // If rightText is null, no introduction entry is shown.
        rightText?.run {
            text = getString(R.string.introduce)
            visibility = View.VISIBLE
            setOnClickListener {
                showIntroduceDialog(it)
            }
        }
    }
}
