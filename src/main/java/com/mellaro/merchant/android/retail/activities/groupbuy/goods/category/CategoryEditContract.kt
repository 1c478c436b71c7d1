/*
 * Declares the edit-category MVP pair: the presenter takes a GoodsCategory through editCategory,
 * and the view hears back through onEditSuccess, whose data argument defaults to null.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.confirm.FileApi

class CategoryEditContract {
    interface EditView : MvpContracts.MvpView {
        fun onEditSuccess(data: Any? = null)
    }

    interface EditPresenter : MvpContracts.Presenter<EditView>, FileApi {
        fun editCategory(category: GoodsCategory)
    }
}
