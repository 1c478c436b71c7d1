/*
 * Groups the picture share view and contract; the contract adds no methods beyond Presenter and
 * CoverShareActions.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.fragment.MvpContracts.Presenter

class PictureShareContracts {

    interface PictureShareView : MvpView {

    }

    interface PictureShareContract : Presenter<PictureShareView>, CoverShareActions{

    }
}
