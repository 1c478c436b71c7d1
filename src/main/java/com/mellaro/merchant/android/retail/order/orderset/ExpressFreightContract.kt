/*
 * Declares the view and presenter contract for the paged express freight list, with callbacks for
 * saving an express freight entry and for marking one entry as the default.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight

class ExpressFreightContract {

    interface View : ListContracts.ListContractView<PageBean<ExpressFreight>> {
        fun onFreightSaved(position: Int, expressFreight: ExpressFreight)
        fun onDefaultSet(id: Int, defaultOne: Int)
    }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<ExpressFreight>> {
        fun saveExpressFreight(position: Int, expressFreight: ExpressFreight)
        fun setDefaultExpressFreight(id: Long, position: Int, defaultOne: Int)
    }
}
