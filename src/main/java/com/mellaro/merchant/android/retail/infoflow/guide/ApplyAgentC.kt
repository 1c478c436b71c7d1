/*
 * Declares the MVP contract of the agent application screen: a View with no members of its own and
 * a Presenter that also takes in FileApi and SmsApi, so an implementation can build both callback
 * methods on those helpers.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.confirm.FileApi
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.io.File

/**
 * Agent application form (ApplyAgentAct): an SMS code for the mobile and an uploaded licence
 * picture; the form itself is reported through GuideTracker.
 */
class ApplyAgentC {

    /**
     * Adds nothing to MvpContracts.MvpView.
     */
    interface View : MvpContracts.MvpView

    interface Presenter : MvpContracts.Presenter<View>, FileApi, SmsApi {
        /**
         * callback runs once the code has been sent.
         */
        fun sendVerifyCode(mobile: String?, callback: () -> Unit)

        /**
         * serverType as FileApi.uploadPic takes it; callback gets the uploaded picture's address.
         */
        fun uploadImage(view: MvpContracts.MvpView?, file: File, serverType: Int, callback: (String?) -> Unit)
    }
}
