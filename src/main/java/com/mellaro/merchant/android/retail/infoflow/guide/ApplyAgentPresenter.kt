/*
 * Implements the agent application presenter by handing each call to the SmsApi and FileApi
 * helpers it inherits; it loads nothing on its own.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class ApplyAgentPresenter(model: MvpContracts.DataLoader) : BasePresenter<ApplyAgentC.View>(model),
    ApplyAgentC.Presenter {

    override fun onUpdateCheckDone() {
        // nothing to load
    }

    override fun sendVerifyCode(mobile: String?, callback: () -> Unit) {
        // Uses the presenter's attached view, unlike uploadImage, which takes its view from the
        // caller.
        sendSmsCode(mobile, 5, view) {
            callback()
        }
    }

    override fun uploadImage(view: MvpContracts.MvpView?, file: File, serverType: Int, callback: (String?) -> Unit) {
        uploadPic(view, file, serverType, callback)
    }
}
