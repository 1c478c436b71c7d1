/*
 * Pairs an empty MVP view type with a presenter type that also carries MchidApplyApi.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts

class MchidApplyContract {


    interface MchidApplyView : MvpContracts.MvpView

    interface MchidApplyPresenter : MvpContracts.Presenter<MchidApplyView>, MchidApplyApi
}
