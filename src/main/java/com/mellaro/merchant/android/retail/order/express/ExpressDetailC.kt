/*
 * Groups the view and presenter contracts for the express detail list, both typed on a PageBeanObj
 * of ExpressInfo.
 */
package com.mellaro.merchant.android.retail.order.express

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.order.ExpressInfo

class ExpressDetailC {
    interface View : ListContracts.ListContractView<PageBeanObj<ExpressInfo>>

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<ExpressInfo>>
}
