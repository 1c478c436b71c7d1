/*
 * Declares the MVP contract for the experience flow. The presenter also carries FileApi and
 * BdApiPresenter, loads or submits experience data keyed by phone, and requests SMS codes. The
 * view receives ExperienceBean results through two callbacks, and either bean may be null.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean
import com.mellaro.merchant.android.retail.confirm.FileApi

class ExperienceContract {

    interface ExperiencePresenter : MvpContracts.Presenter<ExperienceView>, FileApi, BdApiPresenter {

        fun fetchExperience(phone: String?)

        /**
         * Every argument is nullable, so the implementation has to handle missing form values
         * itself.
         */
        fun submitExperience(name: String?, phone: String?, smsCode: String?, licenseImg: String?)

        /**
         * Sends an SMS code to phone (which may be null); block runs once it is sent.
         */
        fun requestSmsCode(phone: String?, block: () -> Unit)

    }

    interface ExperienceView : MvpContracts.MvpView {

        fun onExperienceInfo(bean: ExperienceBean?)

        fun onExperienceSubmitted(bean: ExperienceBean?)

    }

}
