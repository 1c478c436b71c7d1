/*
 * Defines the contract between the goods edit screen and its presenter. The presenter also uploads
 * files, and each operation reports back through its own callback rather than through the view.
 * The view interface adds nothing to the base MVP view.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo

class GoodsEditContract {
    interface GoodsEditPresenter : MvpContracts.Presenter<GoodsEditView>, FileUploader {
        fun updateStatus(status: Int, id: Long, name: String?, callback: (Int) -> Unit)
        fun saveGoods(goodsInfo: GoodsInfo, success: () -> Unit)
        fun loadGoodsInfo(commodityId: String?, callback: (GoodsInfo) -> Unit)
        fun loadFreight(callback: (Freight) -> Unit)
    }

    interface GoodsEditView : MvpContracts.MvpView {
    }
}
