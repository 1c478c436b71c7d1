/*
 * Shows the goods management screen from activity_goods_manager. When the toolbar is on, it sets
 * the title and a right-hand action that opens the goods edit screen with an empty bundle.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * 商品管理
 */
class GoodsManagerAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_goods_manager
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            toolbarEnabled = getBoolean("useToolBar", true)
            statusBarEnabled = getBoolean("useStatusBar", true)
            navigationIconEnabled = getBoolean("useToolBarNavi", false)
        }
    }

    /**
     * Forces the toolbar and status bar on, so whether this runs before or after initBundle
     * decides if the useToolBar and useStatusBar extras have any effect.
     */
    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        statusBarEnabled = true
    }

    override fun initView() {
        super.initView()
        if (toolbarEnabled) {
            titleText.setText(R.string.retail_mer_frag_title)
            rightText.setText(R.string.retail_mer_frag_up)
            rightText.visibility = View.VISIBLE
            rightText.setOnClickListener(this::onUpClick)
        }
    }

    private fun onUpClick(v: View?) {
        openActivityWithBundle(GoodsEditAct::class.java, Bundle())
    }
}
