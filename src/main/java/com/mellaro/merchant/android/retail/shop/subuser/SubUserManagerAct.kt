/*
 * Entry screen for sub-account management. It binds two text entries through
 * PageRouter.bindPermClick, one with the role-list permission key and one with the sub-user-list
 * key. It also turns the title bar's right text into a button that opens an explanation dialog.
 * The permission checks and navigation for those entries are left to PageRouter.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.chart.PageRouter

class SubUserManagerAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_sub_user_manager
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_retail_ba_role_manager)?.let {
            PageRouter.bindPermClick(it, "system:user:subuser:role:list", this)
        }
        findViewById<TextView>(R.id.tv_retail_ba_list)?.let {
            PageRouter.bindPermClick(it, "system:user:subuser:list", this)
        }
        rightText.setText(R.string.retail_sub_account_explain)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            // The explanation dialog shows only a close button, because setShowCancel is false and
            // the negative text is "close". It can also be dismissed by touching outside it.
            val tip = IntroduceDig(
                DialogBuilder<String>().setTitle(getString(R.string.retail_sub_account_explain))
                    .setContent(getString(R.string.retail_sub_account_explain_content))
                    .setNegativeText(getString(R.string.retail_dialog_close))
                    .setTouchOutside(true).setShowCancel(false)
            )
            tip.show(supportFragmentManager, "desc")
        }
    }
}
