/*
 * Pairs an empty MVP view with a presenter type that must also satisfy FileUploader and
 * MchidApplyApi.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader

class PictureUploadContract {


    interface PictureUploadView : MvpContracts.MvpView

    interface PictureUploadPresenter : MvpContracts.Presenter<PictureUploadView>, FileUploader, MchidApplyApi
}
