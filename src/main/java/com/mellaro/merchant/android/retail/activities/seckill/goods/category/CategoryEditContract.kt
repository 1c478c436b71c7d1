/*
 * Declares the view and presenter pair for saving a seckill goods category: the presenter saves
 * one category and the view is told through editSuc.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.confirm.FileApi

class CategoryEditContract {

    interface View2 : MvpContracts.MvpView {
        fun editSuc(data: Any? = null)
    }

    interface Presenter : MvpContracts.Presenter<View2>, FileApi {
        fun saveCategory(category: GoodsCategory)
    }
}
