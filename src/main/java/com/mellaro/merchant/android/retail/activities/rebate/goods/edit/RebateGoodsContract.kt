/*
 * Defines the edit-screen contract for rebate goods: the presenter loads details by an optional
 * commodity id, passes them to onGoodsLoaded, and saves with a completion callback, also taking on
 * FileApi.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.mellaro.merchant.android.retail.confirm.FileApi

class RebateGoodsContract {
    interface RebateGoodsView : MvpContracts.MvpView {
        fun onGoodsLoaded(goods: RebateGoods)
    }

    interface RebateGoodsPresenter : FileApi, MvpContracts.Presenter<RebateGoodsView> {
        fun saveGoods(goods: RebateGoods, callback: () -> Unit)
        fun loadGoodsDetails(commodityId: Long?)
    }
}
