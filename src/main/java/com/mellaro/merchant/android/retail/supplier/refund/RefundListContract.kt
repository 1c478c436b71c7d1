/*
 * Groups the paged refund list's view and presenter interfaces. The view receives
 * PageBeanObj<Refund> pages, and the presenter joins the generic list presenter with
 * RefundOperations.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.account2.RefundOperations
import com.mellaro.merchant.android.retail.supplier.bean.Refund

class RefundListContract {
    interface View2 : ListContracts.ListContractView<PageBeanObj<Refund>>

    // Refund actions come from the default implementations in RefundOperations
    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<Refund>>,
            RefundOperations
}
