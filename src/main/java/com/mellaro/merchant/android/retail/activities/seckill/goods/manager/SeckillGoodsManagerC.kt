/*
 * Extends the goods selection contract with a delete call whose callback gets the row position;
 * the view contract adds nothing.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectC

class SeckillGoodsManagerC {

    interface SeckillGoodsManagerPresenter : SeckillGoodsSelectC.Presenter {
        fun deleteCommodity(commodityId: Long, position: Int, callback: (Int)->Unit)
    }

    interface View : SeckillGoodsSelectC.View

}
