/*
 * Pairs an empty MVP view with a presenter type that adds both MchidApplyApi and BdApiPresenter.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter

class OcrContract {


    interface OcrView : MvpContracts.MvpView

    interface OcrPresenter : MvpContracts.Presenter<OcrView>, MchidApplyApi, BdApiPresenter
}
