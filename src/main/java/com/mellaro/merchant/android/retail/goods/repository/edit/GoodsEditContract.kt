/*
 * Declares the contract between the goods edit screen and its presenter: the presenter, which also
 * carries FileApi, saves a goods record or loads one by id, and loaded results come back through
 * the view.
 */
package com.mellaro.merchant.android.retail.goods.repository.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.confirm.FileApi

class GoodsEditContract {
    interface GoodsEditPresenter : FileApi, MvpContracts.Presenter<GoodsEditView> {
        fun saveGoods(goods: ReopsotoryGoods, callback: () -> Unit)
        fun loadGoodsDetail(id: Long?)
    }

    interface GoodsEditView : MvpContracts.MvpView {

        /**
         * 加载商品详情回调
         */
        fun onGoodsLoaded(goods:ReopsotoryGoods)
    }
}
