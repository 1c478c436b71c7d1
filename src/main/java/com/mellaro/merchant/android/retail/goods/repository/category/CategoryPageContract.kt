/*
 * Declares the contract for the category management page: a paged category list whose presenter
 * can also submit a new order and delete a category by id.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryPageContract {

     interface CategoryPageView : ListContracts.ListContractView<PageBean<GoodsCategory>>

     interface CategoryPagePresenter : ListContracts.ListPresenter<CategoryPageView, PageBean<GoodsCategory>> {
        /**
         * Submits the category order, given as comma-separated ids.
         */
        fun sortCategories(ids: String)

        fun deleteCategory(id: Long, callback: (() -> Unit))
    }
}
