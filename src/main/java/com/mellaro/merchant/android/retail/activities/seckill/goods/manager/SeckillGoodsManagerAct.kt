/*
 * Runs the seckill goods management screen and lets the merchant add goods from a toolbar button.
 * A tap opens an option dialog, and the dialog reports the choice to a SelectCallback. A failure
 * result opens the edit screen empty. A success result first opens the goods repository picker and
 * forwards its extras to the edit screen only when a usable result comes back. initBundle reads
 * the toolbar, status bar and navigation icon flags from the incoming bundle, and initOptions sets
 * the toolbar and status bar flags to true.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.goods.edit.SeckillGoodsEditAct
import com.mellaro.merchant.android.retail.goods.repository.ActivityGoodsAddOptionDig
import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectAct
import com.mellaro.merchant.android.utils.IntentRequest

/**
 * 商品管理
 */
class SeckillGoodsManagerAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_goods_manager
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A null bundle leaves the flags as they are; missing keys default to toolbar shown,
        // status bar shown and navigation icon hidden.
        bundle?.run {
            toolbarEnabled = getBoolean("useToolBar", true)
            statusBarEnabled = getBoolean("useStatusBar", true)
            navigationIconEnabled = getBoolean("useToolBarNavi", false)
        }
    }

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        statusBarEnabled = true
    }

    override fun initView() {
        super.initView()
        // The add button is the toolbar's right text, so it is wired only when the toolbar is
        // enabled.
        if (toolbarEnabled) {
            rightText.setBackgroundResource(R.mipmap.ic_add_goods)
            rightText.visibility = View.VISIBLE
            rightText.setOnClickListener {
                showAddOptions()
            }
        }

    }

    private fun showAddOptions() {
        // The dialog returns the chosen option through the builder's listener, so SelectCallback
        // decides which screen comes next.
        val builder = DialogBuilder<String>().setListener(SelectCallback())
        val dig = ActivityGoodsAddOptionDig(builder)
        dig.show(supportFragmentManager, "options")
    }

    private inner class SelectCallback : ResultListener<String> {
        override fun onFailure(data: String?) {
            // Opens the edit screen with no bundle, unlike the success path, which passes the
            // picked goods' extras.
            openActivity(SeckillGoodsEditAct::class.java)
        }

        override fun onSuccess(data: String?) {
            // The flow ends silently if the picker is cancelled, returns a null intent or returns
            // no "modelGoods" extra; otherwise all of the result's extras become the edit screen's
            // bundle.
            IntentRequest(this@SeckillGoodsManagerAct)
                .setTargetClass(GoodsRepositorySelectAct::class.java)
                .startActivityForResult { resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("modelGoods")) {
                        openActivityWithBundle(SeckillGoodsEditAct::class.java, data.extras)
                    }
                }
        }

    }
}
