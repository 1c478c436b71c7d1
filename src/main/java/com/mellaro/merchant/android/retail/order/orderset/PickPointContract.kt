/*
 * Defines the pick point list contract. The presenter adds removal by an id string plus a list
 * position, and the view gets that same position back once a removal succeeds.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.PickAddress

interface PickPointContract {
    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<PickAddress>> {
        fun removePickAddress(ids: String?, position: Int)
    }

    interface View2 :
        ListContracts.ListContractView<PageBean<PickAddress>> {
        fun onRemoveSuccess(position: Int)
    }
}
