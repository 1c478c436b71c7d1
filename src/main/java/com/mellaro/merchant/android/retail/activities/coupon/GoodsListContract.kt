/*
 * Contract for a paged goods list: the view exposes searchKey, which the presenter reads when it
 * builds each page request, and GoodsListHost is a DataLoader with nothing added.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListContract {

    interface GoodsListView : ListContracts.ListContractView<PageBean<GoodsListItem>> {
        val searchKey: String?
    }

    interface GoodsPresenter: ListContracts.ListPresenter<GoodsListView, PageBean<GoodsListItem>>


    interface GoodsListHost: MvpContracts.DataLoader
}
