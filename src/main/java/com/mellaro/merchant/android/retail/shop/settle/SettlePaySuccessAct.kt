/*
 * Shows the settlement payment success screen. copyInfo copies the tapped view's tag, passed
 * through FormatUtil.safeText, to the clipboard rather than copying its displayed text.
 */
package com.mellaro.merchant.android.retail.shop.settle

import android.view.View

import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R

class SettlePaySuccessAct :
    BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_settle_pay_success
    }

    fun copyInfo(view: View) {
        DeviceUtils.copyToClipboard(FormatUtil.safeText(view.tag), this)
    }
}
