/*
 * Pairs an edit view that is told when a save succeeds with a presenter that saves one category
 * and also carries the file API.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.confirm.FileApi

class RebateCategoryEditContract {

    interface EditPresenter : MvpContracts.Presenter<EditView>, FileApi {
        fun saveCategory(cate: GoodsCategory)
    }

    interface EditView : MvpContracts.MvpView {
        fun editSuc(`object`: Any? = null)
    }
}
