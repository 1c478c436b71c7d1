/*
 * Shows a dialog through the XPopup library whenever the shop account's productId is 2, with text
 * saying the current account has no gold-edition permission. The lambda handed to the dialog posts
 * a TAG_CHANGE_INDICATOR event.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import android.content.Context
import android.view.View
import com.mellaro.merchant.android.account.AccountManager
import com.lxj.xpopup.b.b_2
import org.simple.eventbus.EventBus

object GoldEditionPrompt {
    private const val coverFrame = "coverFrame"
    private fun postChangeIndicator() {
        EventBus.getDefault().post(1, "TAG_CHANGE_INDICATOR")
    }

    fun showGoldEditionPrompt(view: View?, context: Context) {
        // The first call is skipped without showing anything
        if (firstLaunch) {
            firstLaunch = false
            return
        }
        if (view != null && AccountManager.getInstance().shopAccount.productId == 2) {
            b_2(view.context)
                .V(false)
                .E(true)
                .K(false)
                .J(false)
                .q(
                    "提示", "您当前账号暂无黄金版权限", null, null,
                    { postChangeIndicator() },
                    null, true, 0
                )
                .I()
        }
    }

    /**
     * This flag lives in the singleton object, so it is shared across the whole process. Only the
     * first call in the process returns early.
     */
    private var firstLaunch = true
}
