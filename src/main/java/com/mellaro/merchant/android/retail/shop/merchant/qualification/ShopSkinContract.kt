package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfShopInfo
import com.mellaro.merchant.android.retail.bean.shop.SkinData

/**
 * 商家进驻皮肤选择
 *
 */
class ShopSkinContract {

    /**
     * Adds skin listing and shop-info saving on top of PerfInfoPresenter.
     */
    interface ShopSkinPresenter : MvpContracts.Presenter<ShopSkinView>,
        PerfInfoPresenter {
        /**
         * Both marchantTypeId and callback are nullable.
         */
        fun loadSkinList(marchantTypeId: Long?, callback: ((PageBean<SkinData>) -> Unit)?)
        fun saveShopInfo(shopInfo: PerfShopInfo, block: () -> Unit)
    }

    /**
     * Overrides onLoadInfoSuc only to forward to the PerfInfoCallback default, so implementers get
     * that behaviour unless they override it again.
     */
    interface ShopSkinView : MvpContracts.MvpView, PerfInfoCallback {
        override fun onLoadInfoSuc(info: PerfInfo) {
            super.onLoadInfoSuc(info)
        }
    }


}
