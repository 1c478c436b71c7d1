/*
 * Declares the view and presenter roles for managing group-buy goods, reusing the selection
 * contract and adding a delete that reports back the removed row's position.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsSelectContract

/**
 * Describe: 团购商品管理
 *
 */

class GroupBuyGoodsManagerContract {
    interface ManagerView : GroupBuyGoodsSelectContract.SelectView

    interface ManagerPresenter : GroupBuyGoodsSelectContract.SelectPresenter {
        fun deleteCommodity(commodityId: Long, position: Int, callback: (position: Int) -> Unit)
    }
}
