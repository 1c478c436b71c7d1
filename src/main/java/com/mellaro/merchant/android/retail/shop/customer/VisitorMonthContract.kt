/*
 * Binds the monthly visitor screen to the shared list contracts, with both view and presenter
 * typed on pages of monthly visitor records.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.VisitorMonth

class VisitorMonthContract {

    interface VisitorMonthView : ListContracts.ListContractView<PageBean<VisitorMonth>>

    interface VisitorMonthModel : ListContracts.ListPresenter<VisitorMonthView, PageBean<VisitorMonth>>
}
