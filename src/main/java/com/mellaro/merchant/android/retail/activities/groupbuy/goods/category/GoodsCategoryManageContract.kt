/*
 * Declares the contract for managing group-buy categories: a paged list view, plus a presenter
 * that can also delete a category and save a new order.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class GoodsCategoryManageContract {
    interface View2 : ListContractView<PageBean<GoodsCategory>>
    interface Presenter : ListPresenter<View2, PageBean<GoodsCategory>> {
        /**
         * Deletes the category with this id; callback runs only after the server reports success.
         */
        fun deleteCategory(id: Long, callback: () -> Unit)
        /**
         * Sends the new category order as one string of ids.
         */
        fun sortCategories(ids: String)
    }
}
