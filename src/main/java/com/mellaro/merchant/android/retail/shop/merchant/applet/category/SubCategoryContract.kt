/*
 * Declares the view and presenter contracts for a paged list of AppletCategory children, where the
 * presenter can also be given a parent id.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory

class SubCategoryContract {
    interface View2 : ListContracts.ListContractView<PageBean<AppletCategory>>
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<AppletCategory>> {
        /**
         * Picks the parent whose child categories the list should show.
         */
        fun selectParent(parentId: Long)
    }
}
