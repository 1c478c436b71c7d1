package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.MvpContracts

class SavePickAddressContract {

    interface View : MvpContracts.MvpView {
        fun onAddressSaved()
    }

    interface Presenter : MvpContracts.Presenter<View> {
        /**
         * shopName defaults to null. Callers that leave it out must pass the remaining arguments
         * by name.
         */
        fun savePickAddress(
            shopName: String? = null,
            contact: String?,
            contactWay: String?,
            address: String?,
            remark: String?
        )
    }
}
