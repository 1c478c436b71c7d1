/*
 * Declares the list view and presenter pair for picking warehouse goods. The presenter reloads
 * pages for a category, and it fetches one item's detail and hands it to a callback.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods

class GoodsRepositorySelectContract {
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<ReopsotoryGoods>> {
        fun loadGoodsListById(cateId: Long?)
        fun fetchGoodsDetail(goodsId: Long, callback: (info: ReopsotoryGoods) -> Unit)
    }

    interface View2 : ListContracts.ListContractView<PageBean<ReopsotoryGoods>> {
    }
}
