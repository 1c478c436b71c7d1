/*
 * Hosts the goods-repository management screen: it sets the toolbar flags and title, turns the
 * right toolbar text into an add button that opens the goods editor, and turns the left one into a
 * link that shows an explanatory dialog.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.goods.repository.edit.GoodsRepositoryEditAct

class GoodsRepositoryManagerAct : BaseActivity() {

    /**
     * When the bundle is null all three flags keep their prior values; missing keys default to
     * true, true and false.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            toolbarEnabled = it.getBoolean("useToolBar", true)
            statusBarEnabled = it.getBoolean("useStatusBar", true)
            navigationIconEnabled = it.getBoolean("useToolBarNavi", false)
        }
    }

    override fun getLayoutId() = R.layout.activity_model_goods_manager

    /**
     * Assigns true to both flags without reading the bundle, so whichever of this and initBundle
     * the base class calls last decides them.
     */
    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        statusBarEnabled = true
    }

    override fun initView() {
        super.initView()
        titleText?.let {
            it.text = getString(R.string.title_retail_goods_model)
        }
        rightText?.let {
            it.setBackgroundResource(R.mipmap.ic_add_goods)
            it.visibility = View.VISIBLE
            it.setOnClickListener(this::onAddClick)
        }
        leftText?.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.retail_goods_repository_introduce_title)
            it.setOnClickListener(this::onIntroduceClick)
        }
    }

    /**
     * Opens the editor without a commodityId extra, unlike the row edit button in
     * GoodsRepositoryManagerFrag.
     */
    private fun onAddClick(view: View) {
        openActivity(GoodsRepositoryEditAct::class.java)
    }

    /**
     * Shows only a close button with cancel hidden; tapping outside also dismisses it.
     */
    private fun onIntroduceClick(view: View) {
        IntroduceDig(
            DialogBuilder<Any?>()
                .setTitle(getString(R.string.retail_goods_repository_introduce_title))
                .setContent(getString(R.string.retail_goods_repository_introduce_content))
                .setNegativeText(getString(R.string.dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }
}
