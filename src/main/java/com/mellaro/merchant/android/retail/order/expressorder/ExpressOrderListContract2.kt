/*
 * Pairs a list view with a paging presenter, both carrying pages of ExpressOrder, built from the
 * shared ListContracts types.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder

class ExpressOrderListContract2 {
    interface ExpressOrderListView : ListContracts.ListContractView<PageBean<ExpressOrder>>
    interface ExpressOrderListPresenter :
        ListContracts.ListPresenter<ExpressOrderListView, PageBean<ExpressOrder>>
}
