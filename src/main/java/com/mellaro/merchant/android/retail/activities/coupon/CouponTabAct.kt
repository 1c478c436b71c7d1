/*
 * Coupon screen built on a tab page whose tab indicator is hidden, with a top-right action to add
 * a coupon and a top-left action to explain coupons. The page holds a single CouponListFrag
 * created with argument 1.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.chart.AppPermsRepository

/**
 * 优惠券选项卡列表
 */
class CouponTabAct : BaseTabPageActivity() {
    override fun getFragments(): List<Fragment> {
        return ArrayList<Fragment>().also {
            it.add(CouponListFrag.newInstance(1))
        }
    }

    override fun getTitles(): Array<CharSequence> {
        return arrayOf("满减", "现金", "折扣")
    }

    override fun initView() {
        super.initView()
        // rightText and leftText are nullable, so each setup is skipped when its view is null.
        rightText?.let {
            it.text = getString(R.string.retail_add_coupon)
            it.visibility = View.VISIBLE
            it.setOnClickListener(::onAddCouponClick)
        }
        leftText?.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.retail_coupon_introduce_title)
            it.setOnClickListener(::onIntroduceClick)
        }
        magicIndicator?.visibility = View.GONE
    }

    private fun onAddCouponClick(view: View) {
        // Without this permission the tap does nothing: no message is shown and no screen opens.
        if (AppPermsRepository.hasPermission("yhq:tjyhq", this)) {
            openActivity(CouponEditAct::class.java)
        }
    }

    private fun onIntroduceClick(view: View) {
        // The explanation dialog has only a close button and can also be dismissed by touching
        // outside it.
        IntroduceDig(DialogBuilder<String>()
            .setContent(getString(R.string.retail_coupon_introduce_content))
            .setTitle(getString(R.string.retail_coupon_introduce_title))
            .setNegativeText(getString(R.string.retail_dialog_close))
            .setTouchOutside(true)
            .setShowCancel(false)).show(supportFragmentManager, "desc")
    }
}
