/*
 * Extends the list contracts for the sort screen with deleting a category by id, followed by a
 * callback, and sending a new order as one ids string.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategorySortContract {

    interface CategorySortPresenterApi :
        ListContracts.ListPresenter<CategorySortView, PageBean<GoodsCategory>> {
        fun deleteCategory(id: Long, callback: () -> Unit)
        fun sortCategories(ids: String)
    }

    interface CategorySortView : ListContracts.ListContractView<PageBean<GoodsCategory>> {
    }
}
