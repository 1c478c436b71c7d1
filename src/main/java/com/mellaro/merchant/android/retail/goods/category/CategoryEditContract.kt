/*
 * Pairs the category edit screen with its presenter: the presenter saves one category and also
 * carries FileApi, while the view is told when saving succeeded.
 */
package com.mellaro.merchant.android.retail.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.confirm.FileApi

class CategoryEditContract {

    interface CategoryEditPresenterApi : MvpContracts.Presenter<CategoryEditView>, FileApi {
        fun saveCategory(category: GoodsCategory)
    }

    interface CategoryEditView : MvpContracts.MvpView {
        fun editSuc(s: Any? = null)
    }
}
