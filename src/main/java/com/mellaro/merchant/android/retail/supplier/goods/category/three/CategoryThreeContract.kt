/*
 * Ties the list view and presenter types to paged Category data, so the presenter and its view
 * agree on PageBeanObj<Category>.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category.three

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryThreeContract {
    interface CategoryThreeView :
        ListContracts.ListContractView<PageBeanObj<Category>>

    interface CategoryThreePresenter :
        ListContracts.ListPresenter<CategoryThreeView?, PageBeanObj<Category>>
}
