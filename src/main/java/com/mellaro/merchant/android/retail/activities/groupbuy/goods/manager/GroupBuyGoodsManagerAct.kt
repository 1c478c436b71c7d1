/*
 * Hosts the group-buy goods management screen and offers two ways to start adding goods from a
 * toolbar button. The dialog's success result opens a goods repository picker for a result. Only
 * when that picker returns OK with a modelGoods extra are its extras forwarded to the edit screen.
 * The dialog's failure result opens the edit screen with no extras.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit.GroupBuyGoodsEditAct
import com.mellaro.merchant.android.retail.goods.repository.ActivityGoodsAddOptionDig
import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectAct
import com.mellaro.merchant.android.utils.IntentRequest

class GroupBuyGoodsManagerAct : BaseActivity() {

	override fun getLayoutId(): Int {
		return R.layout.activity_group_buy_goods_manager
	}

	override fun initBundle(bundle: Bundle?) {
		super.initBundle(bundle)
		bundle?.apply {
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
			rightText?.setBackgroundResource(R.mipmap.ic_add_goods)
			rightText?.visibility = View.VISIBLE
			rightText?.setOnClickListener(this::showGoodsOptions)
		}
	}

	private fun showGoodsOptions(v: View) {
		val listener = DialogBuilder<String>()
			.setListener(object : ResultListener<String> {
				override fun onSuccess(result: String?) {
					IntentRequest(this@GroupBuyGoodsManagerAct)
						.setTargetClass(GoodsRepositorySelectAct::class.java)
						.startActivityForResult { resultCode, data ->
							if (resultCode == RESULT_OK && data != null && data.hasExtra("modelGoods")) {
								// Extras are forwarded whole, so the edit screen receives the
								// chosen goods under the same modelGoods key.
								openActivityWithBundle(GroupBuyGoodsEditAct::class.java, data.extras)
							}
						}
				}

				override fun onFailure(result: String?) {
					openActivity(GroupBuyGoodsEditAct::class.java)
				}
			})

		ActivityGoodsAddOptionDig(listener).show(supportFragmentManager, "options")
	}

}
