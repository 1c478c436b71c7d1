/*
 * Interfaces for a paged list of active items: the model is a plain data loader, and the presenter
 * loads PageBean<ActiveItem> pages for the list view that shows them.
 */
package com.mellaro.merchant.android.retail.shop.home

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

class ActiveListContract {

    interface ActiveListModel : MvpContracts.DataLoader{
    }

    interface ActiveListLoader : ListContracts.ListPresenter<ActiveListView, PageBean<ActiveItem>>

    interface ActiveListView: ListContracts.ListContractView<PageBean<ActiveItem>>{
    }
}
