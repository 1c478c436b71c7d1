/*
 * Contracts for the goods manager. The view adds nothing to the goods-select view. The presenter
 * adds a delete operation whose callback hands back the list position to remove.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectContract

class RebateGoodsManagerC {
    interface View : RebateGoodsSelectContract.GoodsSelectView {

    }

    interface Presenter : RebateGoodsSelectContract.GoodsSelectPresenter {
        /**
         * 删除产品
         */
        fun deleteCommodity(commodityId: Long, position: Int, callback: (Int) -> Unit)
    }
}
