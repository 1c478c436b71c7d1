/*
 * Defines the list view and presenter roles for picking group-buy goods. The list data is paged as
 * a PageBean of GroupBuyGoods, and the presenter adds fetching one goods item by id and reloading
 * by category.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods

/**
 * Describe: 团购商品选择
 *
 */

class GroupBuyGoodsSelectContract {

    interface SelectView :
        ListContracts.ListContractView<PageBean<GroupBuyGoods>>

    interface SelectPresenter :
        ListContracts.ListPresenter<SelectView, PageBean<GroupBuyGoods>> {
        /**
         * The fetched goods come back through the callback, not the view, so the caller decides
         * what to do with it.
         */
        fun selectGoods(goodsId: Long, callback: (GroupBuyGoods) -> Unit)
        fun loadGoodsList(cateId: Long?)
    }
}
