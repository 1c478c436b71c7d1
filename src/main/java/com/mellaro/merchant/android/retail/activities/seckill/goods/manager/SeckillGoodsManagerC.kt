package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectContract

class SeckillGoodsManagerC {

    interface SeckillGoodsManagerPresenter : SeckillGoodsSelectContract.SeckillGoodsSelectPresenter {
        /**
         * callback receives the same position passed in and is invoked only after a successful
         * delete.
         */
        fun deleteCommodity(commodityId: Long, position: Int, callback: (Int)->Unit)
    }

    interface View : SeckillGoodsSelectContract.SeckillGoodsSelectView

}
