/*
 * Defines the goods list screen's contract: a view fed pages of GoodsItem, and a presenter that
 * adds a category filter plus per-item remove and status actions, each reporting a resulting
 * status through a callback.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.GoodsItem

class GoodsListContract {


    interface View2 : ListContracts.ListContractView<PageBeanObj<GoodsItem>>

    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<GoodsItem>> {
        fun setCategoryId(categoryId: Long?)
        fun removeGoods(commodityId: String, status: Int, callback: (Int) -> Unit)
        fun updateStatus(commodityId: String, status: Int, callback: (Int) -> Unit)
    }
}
