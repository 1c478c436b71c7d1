/*
 * Declares the view and presenter pair for the second step of an experience application. The
 * presenter sends an application id with five answers, and the view gets the step's result.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.SimpleRespBean

class ExperienceContract2 {
    interface ExperienceStep2View : MvpContracts.MvpView {
        fun onStep2Success(bean: SimpleRespBean?)
    }

    interface ExperienceStep2Presenter : MvpContracts.Presenter<ExperienceStep2View> {
        fun submitStep2(
            applyId: String?,
            problem1: String?,
            problem2: String?,
            problem3: String?,
            problem4: String?,
            problem5: String?
        )
    }
}
