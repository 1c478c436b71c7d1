/*
 * Declares the view and presenter contracts for a paged list of goods categories, reusing the
 * generic list contracts with PageBean<GoodsCategory> as the data.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

open class CategoryListContract {

     interface CategoryListView : ListContracts.ListContractView<PageBean<GoodsCategory>>

     interface CategoryListPresenter : ListContracts.ListPresenter<CategoryListView, PageBean<GoodsCategory>>
}
