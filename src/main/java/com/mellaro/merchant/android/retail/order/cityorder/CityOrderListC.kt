/*
 * Declares the view and presenter contract for a paged list of city orders. Each order action
 * (take, reject, ship) carries the order's adapter position and row count, and the view receives
 * them back in onOrderOptSuc.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.CityOrder

class CityOrderListC {

    interface View : ListContracts.ListContractView<PageBean<CityOrder>> {
        fun onOrderOptSuc(position: Int, parentChildCount: Int)
    }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<CityOrder>> {

        fun take(citywideOrderId: Long?, parentPosition: Int, childCount: Int)

        fun reject(citywideOrderId: Long?, reason: String?, parentPosition: Int, childCount: Int)

        fun ship(citywideOrderId: Long?, expressCompany: String?, expressNo: String?, parentPosition: Int, childCount: Int)

    }
}
