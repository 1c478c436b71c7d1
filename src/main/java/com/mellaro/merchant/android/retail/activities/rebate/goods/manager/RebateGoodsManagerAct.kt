/*
 * Shows the rebate goods management screen and, when the toolbar is on, turns the toolbar's
 * right-side view into an add button. Tapping it opens an options dialog with two paths. One goes
 * straight to a blank edit screen. The other first opens the goods repository picker for a result,
 * then hands the picked item's extras to the edit screen. initBundle reads display flags from the
 * incoming bundle, initOptions sets them, and initView reads toolbarEnabled to decide whether to
 * wire the button.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.goods.edit.RebateGoodsEditAct
import com.mellaro.merchant.android.retail.goods.repository.ActivityGoodsAddOptionDig
import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectAct
import com.mellaro.merchant.android.utils.IntentRequest

class RebateGoodsManagerAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_goods_manager
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            toolbarEnabled = getBoolean("toolbarEnabled", true)
            statusBarEnabled = getBoolean("statusBarEnabled", true)
            // A missing key gives the default: true for toolbar and status bar, false for the
            // navigation icon. A null bundle leaves all three fields as they were.
            navigationIconEnabled = getBoolean("navigationIconEnabled", false)
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Both flags end up true here, and the add button below is only set up when toolbarEnabled is
        // true.
        toolbarEnabled = true
        statusBarEnabled = true
    }

    override fun initView() {
        super.initView()
        if (toolbarEnabled) {
            rightText.setBackgroundResource(R.mipmap.ic_add_goods)
            rightText.visibility = View.VISIBLE
            rightText.setOnClickListener {
                // The dialog's failure callback opens the edit screen with no bundle, which is the
                // create-from-scratch path. The success callback goes through the repository
                // picker instead.
                ActivityGoodsAddOptionDig(DialogBuilder<String>()
                    .setListener(object : ResultListener<String> {
                        override fun onFailure(data: String?) {
                            openActivity(RebateGoodsEditAct::class.java)
                        }

                        override fun onSuccess(data: String?) {
                            IntentRequest(this@RebateGoodsManagerAct)
                                .setTargetClass(GoodsRepositorySelectAct::class.java)
                                .startActivityForResult { resultCode, data ->
                                    data?.apply {
                                        // Only a RESULT_OK reply whose extras hold "modelGoods"
                                        // moves on. A cancelled picker or a reply without that key
                                        // opens nothing.
                                        if (resultCode == RESULT_OK && hasExtra("modelGoods")) {
                                            // The whole extras bundle is forwarded, so the edit
                                            // screen gets "modelGoods" along with any other extras
                                            // the picker returned.
                                            openActivityWithBundle(RebateGoodsEditAct::class.java, extras)
                                        }
                                    }
                                }
                        }
                    })).show(supportFragmentManager, "options")
            }
        }
    }
}
