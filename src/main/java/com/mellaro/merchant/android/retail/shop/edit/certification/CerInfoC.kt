/*
 * Joins the certification screen's view and presenter contracts to PerfInfoCallback and
 * PerfInfoPresenter, so both sides reuse that loading flow and add no members of their own.
 */
package com.mellaro.merchant.android.retail.shop.edit.certification

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.shop.merchant.qualification.PerfInfoCallback
import com.mellaro.merchant.android.retail.shop.merchant.qualification.PerfInfoPresenter

class CerInfoC {

    interface View : MvpContracts.MvpView,
        PerfInfoCallback

    interface Presenter : MvpContracts.Presenter<View>,
        PerfInfoPresenter

}
