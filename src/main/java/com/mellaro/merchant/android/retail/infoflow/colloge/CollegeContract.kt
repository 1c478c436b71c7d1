/*
 * Pairs the view and presenter interfaces that CollegeHotelPresenter is typed against; they add no
 * members of their own.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import com.elmetec.live.common.fragment.MvpContracts

class CollegeContract {
    internal interface CollegeItemView : MvpContracts.MvpView
    internal interface CollegeItemPresenter :
        MvpContracts.Presenter<CollegeItemView?>
}
