/*
 * Declares the view and presenter contracts for a paged list of AppletCategory entries, typed to
 * PageBeanObj<AppletCategory> pages like the audit record list.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory

/**
 * 类目管理
 */
class AppletCategoryContract {

    interface CategoryListView : ListContracts.ListContractView<PageBeanObj<AppletCategory>>
    interface CategoryListPresenter : ListContracts.ListPresenter<CategoryListView, PageBeanObj<AppletCategory>>
}
