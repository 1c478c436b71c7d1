/*
 * Declares the contract for adding a category: a view told when an add succeeds, and a presenter
 * that also takes on the file upload role.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader
import com.mellaro.merchant.android.retail.supplier.bean.Category

class CategoryManageContract {
    interface CategoryManageView : MvpContracts.MvpView {
        /**
         * The default null lets callers report success without a value. The presenter passes the
         * category name here.
         */
        fun onAddSuccess(result: Any? = null)
    }

    interface CategoryManageActions : MvpContracts.Presenter<CategoryManageView>, FileUploader {
        fun addCategory(category: Category)
    }
}
