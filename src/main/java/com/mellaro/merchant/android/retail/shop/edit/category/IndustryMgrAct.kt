/*
 * Places the two category fragments into the frames of the layout it shares with IndustryCateDig.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * 选择行业: the industry categories (IndustryBigFrag) beside the sub-categories of the chosen one
 * (IndustryLittleFrag). Picking a sub-category posts it to IndustryCateEditAct and closes this
 * screen.
 */
class IndustryMgrAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_industry_mgr
    }

    override fun initView() {
        super.initView()
        // replace swaps out any fragment already in each frame rather than stacking a second one
        // on top.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flIndustryBig, IndustryBigFrag())
            .replace(R.id.flIndustryLittle, IndustryLittleFrag())
            .commit()
    }
}
