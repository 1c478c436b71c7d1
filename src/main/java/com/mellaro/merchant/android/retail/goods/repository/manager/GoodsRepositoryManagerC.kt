/*
 * Contract for the management screen: the view reuses the select contract's View2, and the
 * presenter adds a delete whose callback receives the row position.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectContract

class GoodsRepositoryManagerC {

    interface View: GoodsRepositorySelectContract.View2

    interface GoodsRepositoryManagerPresenter: GoodsRepositorySelectContract.Presenter {

        /**
         * 删除商品
         */
        fun deleteGoods(goodsId: Long, position: Int, callback: (Int) -> Unit)
    }
}
