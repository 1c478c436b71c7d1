/*
 * Declares the goods share screen's MVP pair: a view that receives a possibly null GoodsShare, and
 * a presenter that loads it by commodity id and also carries CoverShareActions.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsShare

class GoodsShareContract {
    interface View2 : MvpContracts.MvpView {
        fun showGoodsShare(goodsShare: GoodsShare?)
    }

    interface Presenter : MvpContracts.Presenter<View2>, CoverShareActions {
        fun loadGoodsShare(commodityId: Long?)
    }
}
