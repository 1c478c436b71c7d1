/*
 * Binds the category list view and presenter to the shared list contracts, with each load
 * delivering a PageBean of GoodsCategory and nothing added beyond them.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryListContract {

    interface CategoryListPresenterApi :
        ListContracts.ListPresenter<CategoryListView, PageBean<GoodsCategory>>

    interface CategoryListView : ListContracts.ListContractView<PageBean<GoodsCategory>>
}
