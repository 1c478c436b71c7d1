/*
 * Hosts MomentListFrag with a status bar and toolbar enabled, and turns the toolbar's right text
 * into a publish button that opens MomentPublishAct.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseFragmentActivity
import com.mellaro.merchant.android.retail.R

@Route(path = "/xsls/momentList")
class MomentListAct : BaseFragmentActivity() {

    override fun initOptions() {
        super.initOptions()
        statusBarEnabled = true
        toolbarEnabled = true
    }

    override fun initView() {
        super.initView()
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_moment_pub_title)
            val icon = getDrawable(R.mipmap.ic_moment_pub)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would have empty bounds.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            setCompoundDrawables(icon, null, null, null)
            // this@MomentListAct is needed because inside apply, this refers to the TextView.
            setOnClickListener(this@MomentListAct::onPublishClick)
        }
    }

    private fun onPublishClick(v: View) {
        openActivity(MomentPublishAct::class.java)
    }

    override fun getFragmentClass(): Class<MomentListFrag> {
        return MomentListFrag::class.java
    }

}
