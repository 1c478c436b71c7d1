/*
 * Declares the contract for a paged goods list that the presenter filters by a search key and a
 * shelf state. The view supplies both as nullable strings.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListContract {

    interface GoodsListView : ListContracts.ListContractView<PageBean<GoodsListItem>> {

        fun getSearchKey(): String?


        fun getShelves(): String?
    }


    interface GoodsListPresenter : ListContracts.ListPresenter<GoodsListView, PageBean<GoodsListItem>> {


    }
}
