package com.mellaro.merchant.android.retail.infoflow.guide.case_

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.infoflow.guide.GuideOverlay

class CaseListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_case_list
    }

    override fun initView() {
        super.initView()
        // frame_content must be a FrameLayout or no overlay appears. The defaults show all three
        // buttons.
        GuideOverlay.attachGuide(findViewById(R.id.frame_content))
    }
}
