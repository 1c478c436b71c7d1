/*
 * Groups the view and presenter contracts for the paged express refund list, with every page typed
 * as PageBean of ExpressAfter.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter

class ExpressRefundContract2 {
    interface ExpressRefundListView : ListContracts.ListContractView<PageBean<ExpressAfter>>
    interface ExpressRefundListPresenterContract : ListContracts.ListPresenter<ExpressRefundListView, PageBean<ExpressAfter>>
}
