/*
 * Declares the contract between a goods detail screen and its presenter. It covers loading one
 * item, submitting a new item and deleting an attached file, and the presenter also inherits
 * FileApi.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import com.mellaro.merchant.android.retail.confirm.FileApi

class GoodsDetailContract {

    interface GoodsDetailView : MvpContracts.MvpView {
        fun showGoodsDetail(data: GoodsInfo?)
    }


    interface GoodsDetailPresenter : MvpContracts.Presenter<GoodsDetailView>,
        FileApi {

        fun addGoods(goods: GoodsInfo, callback: () -> Unit)

        fun loadGoodsDetail(goodsId: Long?)

        fun deleteFileById(index: Int, fileId: Long, commodityId: Long?, callback: (Int) -> Unit)

    }
}
