/*
 * Bottom sheet dialog that hosts two child fragments, one for the first-level category and one for
 * the second-level category. Confirm reads the selection from each child, refuses to continue if
 * either is missing, and otherwise hands both to the callback and closes. Each child is looked up
 * by tag before being added, so child fragments already present after a re-creation are reused
 * rather than stacked.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elmetec.live.common.dialog.BaseDialogFragment
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory

class AppletCateSelectDig(val callback:(first: AppletCategory,second: AppletCategory) -> Unit) : BaseDialogFragment() {
    private var fragTradeTwo: Fragment? = null
    private var fragTradeOne: Fragment? = null

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

    override fun initView(view: View) {
        super.initView(view)
        (this.view?.findViewById<View>(R.id.tv_title) as TextView).text = "选择类目"
        // A child restored by the fragment manager is found here, and no second instance is added.
        fragTradeTwo = childFragmentManager.findFragmentByTag("fragTradeTwo")
        if (fragTradeTwo == null) {
            // commitNow attaches the fragment synchronously, so the lookup right after it finds
            // the new instance.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragTradeTwo, AppletCateTwoFrag(), "fragTradeTwo")
                .commitNowAllowingStateLoss()
            fragTradeTwo = childFragmentManager.findFragmentByTag("fragTradeTwo")
        }
        fragTradeOne = childFragmentManager.findFragmentByTag("fragTradeOne")
        if (fragTradeOne == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragTradeOne, AppletCateOneFrag(), "fragTradeOne")
                .commitNowAllowingStateLoss()
            fragTradeOne = childFragmentManager.findFragmentByTag("fragTradeOne")
        }
        (this.view?.findViewById<View>(R.id.btn_positive) as Button).setOnClickListener {
            // These casts hold because the two tags are only ever given to these two fragment
            // types.
            val first = (fragTradeOne as AppletCateOneFrag).trade
            // The dialog stays open with a toast, so the user can still pick a first-level
            // category.
            if (first == null) {
                showToast("一级类目不能为空")
                return@setOnClickListener
            }
            val second = (fragTradeTwo as AppletCateTwoFrag).trade
            // Same check for the second level, run only after the first level passed.
            if (second == null) {
                showToast("二级类目不能为空")
                return@setOnClickListener
            }
            // The callback runs before dismiss, so the caller gets both selections while the
            // dialog is still attached.
            callback.invoke(first, second)
            dismiss()
        }
        (this.view?.findViewById<View>(R.id.btn_negative) as Button).setOnClickListener { dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_trade
    }
}
