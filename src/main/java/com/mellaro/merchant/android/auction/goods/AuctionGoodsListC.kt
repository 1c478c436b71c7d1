/*
 * Declares the list contract for auction items: the view exposes the search term and removes a row
 * by position, while the presenter adds loadPage, which the list screen calls to delete an item.
 */
package com.mellaro.merchant.android.auction.goods

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.bean.PageBeanObj

object AuctionGoodsListC {
    interface AuctionGoodsListModel : MvpContracts.DataLoader
    interface View : ListContracts.ListContractView<PageBeanObj<AuctionGoods>> {
        fun getSearchValue(): String?
        fun onRemoveItemSuc(position: Int)
    }

    interface Presenter :
        ListContracts.ListPresenter<View, PageBeanObj<AuctionGoods>> {
        fun loadPage(auctionId: String?, position: Int)
    }
}
