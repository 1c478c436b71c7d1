/*
 * Groups the view and presenter contracts for the pending audit list, whose pages arrive as
 * PageBeanObj of DealerAudit.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

class DealerAuditListC {

    interface View : ListContracts.ListContractView<PageBeanObj<DealerAudit>> {

    }

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<DealerAudit>> {
        /**
         * Both actions take the audit item's id, and call is the follow-up the fragment passes to
         * update its list.
         */
        fun rejectItem(itemId: String, call: () -> Unit)
        fun approveItem(itemId: String, call: () -> Unit)
    }
}
