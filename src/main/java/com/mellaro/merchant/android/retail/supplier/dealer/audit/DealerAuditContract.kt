/*
 * Declares the view and presenter contract for paged DealerAudit lists. DealerStatusListPresenter
 * implements it, and the presenter adds nothing to ListPresenter.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

class DealerAuditContract {
    interface View2 : ListContracts.ListContractView<PageBeanObj<DealerAudit>>
    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<DealerAudit>> {
    }
}
