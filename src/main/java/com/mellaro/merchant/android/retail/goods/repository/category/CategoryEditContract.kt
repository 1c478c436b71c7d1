/*
 * Declares the MVP contract for saving a goods category: the presenter takes the category to save,
 * and the view hears of success with an optional tip.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.confirm.FileApi

class CategoryEditContract {

    interface CategoryEditView : MvpContracts.MvpView {
        fun editSuccess(tip: Any? = null)
    }

    interface CategoryEditPresenter : MvpContracts.Presenter<CategoryEditView>, FileApi {
        fun saveCategory(cate: GoodsCategory)
    }
}
