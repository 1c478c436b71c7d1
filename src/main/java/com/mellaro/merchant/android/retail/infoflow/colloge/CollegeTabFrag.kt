/*
 * Shows a titled page holding a single CollegeItemListFrag whose arguments set contentType to 7,
 * replacing that fragment's default of 5. With only one page, the tab strip is hidden.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageFragment
import com.mellaro.merchant.android.retail.R

/**
 * 视频教程列表页面
 */
internal class CollegeTabFrag : BaseTabPageFragment() {
    override fun initOptions() {
        super.initOptions()
        showToolbar = true
        showStatusBar = true
    }

    override fun initView(view: View?) {
        super.initView(view)
        titleText?.text = getString(R.string.retail_title_college_home)
        tabContainer?.visibility = View.GONE
    }

    override fun getFragments(): MutableList<Fragment> {
        return mutableListOf<Fragment>(
            CollegeItemListFrag().apply {
                arguments = Bundle().apply {
                    putInt("contentType", 7)
                }
            }
        )
    }

    /**
     * One title for the one fragment; titles and fragments are matched by position.
     */
    override fun getTitles(): Array<CharSequence> {
        return arrayOf<CharSequence>(
            "视频介绍",
        )
    }
}
