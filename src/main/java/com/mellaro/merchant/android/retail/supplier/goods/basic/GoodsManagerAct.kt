/*
 * Sets up the goods management activity's toolbar. A right-hand toolbar action opens the goods
 * edit screen with an empty bundle, so no commodityId is passed, unlike the list's edit icon.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.supplier.R

/**
 * 商品管理
 * */
class GoodsManagerAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_goods_manager
    }

    /**
     * When a flag is missing, the toolbar and status bar default to on and the navigation icon to
     * off. A null bundle leaves all three flags untouched.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.also {
            this.toolbarEnabled = it.getBoolean("useToolBar", true)
            this.statusBarEnabled = it.getBoolean("useStatusBar", true)
            this.navigationIconEnabled = it.getBoolean("useToolBarNavi", false)
        }
    }

    /**
     * Forces the toolbar and status bar on, so whichever of this method and initBundle runs later
     * decides those two flags.
     */
    override fun initOptions() {
        super.initOptions()
        this.toolbarEnabled = true
        this.statusBarEnabled = true
    }

    override fun initView() {
        super.initView()
        if (toolbarEnabled) {
            titleText.setText(R.string.supplier_mer_frag_title)
            rightText.setText(R.string.supplier_mer_frag_up)
            rightText.visibility = View.VISIBLE
            rightText.setOnClickListener { this.openGoodsEdit(it) }
        }
    }

    private fun openGoodsEdit(view: View) {
        openActivityWithBundle(GoodsEditAct::class.java, Bundle())
    }
}
