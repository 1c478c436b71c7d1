package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryManageContract {
    /**
     * Adds removal by id with a callback, and sorting by the given ids, to the list presenter.
     */
    interface ManagePresenter : ListContracts.ListPresenter<ManageView, PageBean<GoodsCategory>> {

        fun removeCategory(id: Long, callback: () -> Unit)

        fun sortCategories(ids:String)
    }

    interface ManageView : ListContracts.ListContractView<PageBean<GoodsCategory>>
}
