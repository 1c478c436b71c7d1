/*
 * Pairs the presenter and view for editing one seckill commodity. The presenter loads details and
 * saves edits and also takes on the FileApi contract, and it hands loaded goods to the view
 * through onGoodsLoaded.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import com.mellaro.merchant.android.retail.confirm.FileApi

class SeckillGoodsEditContract {
    interface SeckillGoodsEditPresenter : MvpContracts.Presenter<SeckillGoodsEditView>,
        FileApi {
        fun loadGoodsDetail(goodsId: Long?)
        fun saveGoods(goods: SeckillGoods, callback: () -> Unit)
    }

    interface SeckillGoodsEditView : MvpContracts.MvpView {
        fun onGoodsLoaded(goods: SeckillGoods)
    }
}
