/*
 * Groups the view and presenter interfaces for an express tracking list, both typed to pages of
 * ExpressInfo so they fit the shared list contracts.
 */
package com.mellaro.merchant.android.retail.supplier.order

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.ExpressInfo

class ExpressInfoContract {

    interface ExpressInfoPresenter
        : ListContracts.ListPresenter<ExpressInfoView, PageBeanObj<ExpressInfo>>

    interface ExpressInfoView
        : ListContracts.ListContractView<PageBeanObj<ExpressInfo>>
}
