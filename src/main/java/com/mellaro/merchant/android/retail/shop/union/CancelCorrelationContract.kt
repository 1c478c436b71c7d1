/*
 * Declares the contract for the linked-shops list screen: the presenter loads a paged UnionShop
 * list and cancels a link, and the view is told which row's cancel succeeded.
 */
package com.mellaro.merchant.android.retail.shop.union

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.UnionShop

class CancelCorrelationContract {
    interface Presenter : ListPresenter<View, PageBean<UnionShop>> {
        /**
         * position is not sent anywhere; it is only carried through to View.onCancelSuccess so the
         * view knows which row the cancel was for.
         */
        fun cancelCorrelation(correlationId: String?, source: Int, position: Int)
    }

    interface View : ListContractView<PageBean<UnionShop>> {

        fun onCancelSuccess(position: Int)

    }
}
