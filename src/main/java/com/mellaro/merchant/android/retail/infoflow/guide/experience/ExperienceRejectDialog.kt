/*
 * Shows a dialog built from the dialog_experience_reject layout that only its close button can
 * close, and that button then runs the caller's callBack.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import android.view.KeyEvent
import android.view.View
import com.elmetec.live.common.dialog.BaseDialogFragment
import com.mellaro.merchant.android.retail.R
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * callBack defaults to a no-op and is a var, so a caller can set it after the dialog is
 * constructed.
 */
class ExperienceRejectDialog constructor(
        var callBack: () -> Unit = {}
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_experience_reject
    }

    // Consumes the back and menu keys so the dialog can only be closed by its button
    private fun setDialogKeyListener() {
        (dialog ?: return).setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_MENU
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view?.findViewById<SuperButton?>(R.id.btnExperienceClose)?.setOnClickListener {
            // dismiss runs before callBack, so the callback runs while the dialog is already
            // closing.
            dismiss()
            callBack()
        }
        // If the dialog is null at this point, setDialogKeyListener returns early and back and
        // menu stay active.
        setDialogKeyListener()
    }

}
