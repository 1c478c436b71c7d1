/*
 * Declares the view and presenter pair for association templates: the presenter takes an id, and
 * the view gets the server reply as a raw string.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.data.ShopApi

class CategoryContract {

    interface CategoryView : MvpContracts.MvpView {
        fun showTemplates(data: String?)
    }

    interface CategoryPresenter : MvpContracts.Presenter<CategoryView>,
        ShopApi {

        fun loadAssociationTemplates(id: Long)

    }

}
