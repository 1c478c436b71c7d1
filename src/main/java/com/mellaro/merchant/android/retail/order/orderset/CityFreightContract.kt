/*
 * Declares the view and presenter contract for the paged city freight list, with callbacks for
 * saving one freight entry and for setting the default entry, both keyed by list position.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.CityFreight

class CityFreightContract {


    interface View : ListContracts.ListContractView<PageBean<CityFreight>> {
        fun onFreightSaved(position: Int, freight: CityFreight?)
        fun onDefaultSet(position: Int, defaultOne: Int)
    }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<CityFreight>> {
        fun saveFreight(position: Int, freight: CityFreight?)
        fun setDefaultFreight(id: Long?, position: Int, defaultOne: Int)
    }
}
