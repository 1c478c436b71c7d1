/*
 * Declares the contact-info step: a presenter that saves a PerfContactInfo and inherits perf-info
 * and BdApi behaviour, and a view that receives loaded info.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.shop.PerfContactInfo

interface ContactInfoContract {
    interface Presenter : MvpContracts.Presenter<ContactInfoView>, PerfInfoPresenter,
        BdApiPresenter {
        fun saveContactInfo(contactInfo: PerfContactInfo, block: () -> Unit)

    }

    interface ContactInfoView : MvpContracts.MvpView, PerfInfoCallback {
    }
}
