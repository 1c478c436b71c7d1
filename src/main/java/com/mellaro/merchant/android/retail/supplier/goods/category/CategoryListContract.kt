/*
 * Declares the view and presenter contracts for a category list screen, both typed to a paged
 * result of Category items.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryListContract {
    interface CategoryListView : ListContracts.ListContractView<PageBeanObj<Category>> {

    }

    interface CategoryListPresenter :
        ListContracts.ListPresenter<CategoryListView, PageBeanObj<Category>>
}
