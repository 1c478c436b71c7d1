/*
 * Declares the contracts for a category operation screen. Its presenter loads paged Category data
 * and can also reorder categories by an id string or delete one by id.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryOperationContract {

    interface CategoryOperationView : ListContracts.ListContractView<PageBeanObj<Category>>

    interface CategoryOperationPresenter : ListContracts.ListPresenter<CategoryOperationView, PageBeanObj<Category>> {
        fun sortCategories(ids: String)
        /**
         * The onDeleted callback lets the caller update its own state after a deletion.
         */
        fun deleteCategory(id: Long, onDeleted: () -> Unit)
    }
}
