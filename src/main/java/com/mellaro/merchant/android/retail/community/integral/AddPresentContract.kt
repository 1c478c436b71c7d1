/*
 * Declares the view and presenter pair for adding a present: the presenter takes the form fields
 * and files, and the view hears of success through one callback.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class AddPresentContract {

    interface AddPresentView : MvpContracts.MvpView {

        fun onAddPresentSuccess()

    }

    interface AddPresentPresenter : MvpContracts.Presenter<AddPresentView> {

        /**
         * disbursement is the only argument that cannot be null.
         */
        fun addPresent(
            presentName: String?,
            number: String?,
            descriptions: String?,
            score: String?,
            file: List<File?>?,
            disbursement: Int,
        )

    }

}
