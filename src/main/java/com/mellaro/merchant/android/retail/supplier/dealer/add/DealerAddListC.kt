/*
 * Declares the view and presenter contract for a list of PageBeanObj pages of DealerAudit, plus an
 * invite call.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.add

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

/**
 * # DealerAddListC
 *
 * Contract of the dealer add list: [View] and [Presenter].
 */
class DealerAddListC {
    interface View :
        ListContracts.ListContractView<PageBeanObj<DealerAudit>>

    interface Presenter :
        ListContracts.ListPresenter<View, PageBeanObj<DealerAudit>> {
        /**
         * The callback is meant to run only when the invite succeeds.
         */
        fun applyDealerInvite(id: String, callback: () -> Unit)

    }
}
