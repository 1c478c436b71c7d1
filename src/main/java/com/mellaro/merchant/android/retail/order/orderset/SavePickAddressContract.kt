package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.MvpContracts

class SavePickAddressContract {

    interface View : MvpContracts.MvpView {
        fun onAddressSaved()
    }

    interface Presenter : MvpContracts.Presenter<View> {
        /**
         * id is the pick point being edited, or null for a new one.
         */
        fun savePickAddress(
            id: Long?,
            shopName: String?,
            contact: String?,
            contactWay: String?,
            address: String?
        )
    }
}
