/*
 * Declares the MchidApply view and presenter interfaces. The presenter interface merges the MVP
 * presenter with BdApiPresenter, FileUploader and MchidApplyApi.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader

class MchidApplyContract2 {

    interface MchidApplyView : MvpContracts.MvpView {

    }

    interface MchidApplyOps : MvpContracts.Presenter<MchidApplyView>, BdApiPresenter, FileUploader, MchidApplyApi {

    }
}
