package com.mellaro.merchant.android.common

import com.elmetec.live.common.R
import com.elmetec.live.common.util.DeviceUtils

class OverServiceDig(builder: DialogBuilder<String>) : TipDialog<String>(builder) {

    override fun initOptions() {
        super.initOptions()
        // The back key and outside taps cannot close this dialog, so the user has to use one of
        // its buttons (the base makes the dialog not cancelable, which covers both).
        cancelable = false
    }

    /**
     * A failed dial is only logged. This method returns false whether or not dialing worked.
     */
    override fun checkPositive(): Boolean {
        try {
            DeviceUtils.dial(context, getString(R.string.service_mobile))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun loadData() {
        super.loadData()
        // The message shows on two lines: the data text, then the service phone number.
        tipView.text = """
            ${data}
            ${getString(R.string.service_mobile)}
            """.trimIndent()

        titleView.text = "账号提醒"
        negativeButton.text = "退出账号"
        positiveButton.text = "联系客服"
    }
}
